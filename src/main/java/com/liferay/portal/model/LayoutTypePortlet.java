package com.liferay.portal.model;

/**
 * The portlet arrangement of a page, as the theme objects expose it. The pages only cast to this type.
 */
public interface LayoutTypePortlet
{
}
