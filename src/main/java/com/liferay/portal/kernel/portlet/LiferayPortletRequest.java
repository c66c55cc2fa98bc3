package com.liferay.portal.kernel.portlet;

import javax.portlet.PortletRequest;

/**
 * A portlet request that the portal's portlet container made.
 */
public interface LiferayPortletRequest extends PortletRequest
{
}
