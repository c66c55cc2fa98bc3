package com.liferay.portal.kernel.portlet;

import javax.portlet.PortletResponse;
import javax.portlet.PortletURL;

/**
 * A portlet response that the portal's portlet container made. Whatever its phase, it makes
 * render URLs to its portlet.
 */
public interface LiferayPortletResponse extends PortletResponse
{
  public PortletURL createRenderURL();
}
