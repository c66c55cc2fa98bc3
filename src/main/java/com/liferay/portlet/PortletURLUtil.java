package com.liferay.portlet;

import com.liferay.portal.kernel.portlet.LiferayPortletResponse;

import javax.portlet.PortletModeException;
import javax.portlet.PortletRequest;
import javax.portlet.PortletURL;
import javax.portlet.WindowStateException;

/**
 * Makes portlet URLs.
 */
public class PortletURLUtil
{
  /**
   * Returns the render URL that shows the portlet as the request does: its portlet mode, window
   * state and parameters.
   */
  public static PortletURL getCurrent(PortletRequest portletRequest, LiferayPortletResponse portletResponse)
    throws PortletModeException, WindowStateException
  {
    PortletURL portletURL = portletResponse.createRenderURL();

    portletURL.setPortletMode(portletRequest.getPortletMode());
    portletURL.setWindowState(portletRequest.getWindowState());
    portletURL.setParameters(portletRequest.getParameterMap());

    return portletURL;
  }
}
