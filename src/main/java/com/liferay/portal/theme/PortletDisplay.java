package com.liferay.portal.theme;

/**
 * What the theme shows around the current portlet. The pages only cast to this type.
 */
public interface PortletDisplay
{
}
