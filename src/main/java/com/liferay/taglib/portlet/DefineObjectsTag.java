package com.liferay.taglib.portlet;

import com.liferay.portal.kernel.portlet.LiferayPortletRequest;
import com.liferay.portal.kernel.portlet.LiferayPortletResponse;

import javax.portlet.ActionRequest;
import javax.portlet.ActionResponse;
import javax.portlet.EventRequest;
import javax.portlet.EventResponse;
import javax.portlet.PortletConfig;
import javax.portlet.PortletPreferences;
import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;
import javax.portlet.PortletSession;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;
import javax.portlet.ResourceRequest;
import javax.portlet.ResourceResponse;
import javax.servlet.ServletRequest;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * liferay-portlet:defineObjects. Publishes, as page attributes, the portlet request, response and
 * config that the portlet container put on the request (javax.portlet.request,
 * javax.portlet.response, javax.portlet.config): each under the names of the phases it serves,
 * with the portlet's name, preferences and session. Outside a portlet request nothing is set.
 */
public class DefineObjectsTag extends TagSupport
{
  public int doStartTag()
  {
    ServletRequest request = pageContext.getRequest();

    PortletRequest portletRequest = (PortletRequest) request.getAttribute("javax.portlet.request");
    PortletResponse portletResponse = (PortletResponse) request.getAttribute("javax.portlet.response");
    PortletConfig portletConfig = (PortletConfig) request.getAttribute("javax.portlet.config");

    define("actionRequest", portletRequest, ActionRequest.class);
    define("actionResponse", portletResponse, ActionResponse.class);
    define("eventRequest", portletRequest, EventRequest.class);
    define("eventResponse", portletResponse, EventResponse.class);
    define("renderRequest", portletRequest, RenderRequest.class);
    define("renderResponse", portletResponse, RenderResponse.class);
    define("resourceRequest", portletRequest, ResourceRequest.class);
    define("resourceResponse", portletResponse, ResourceResponse.class);
    define("liferayPortletRequest", portletRequest, LiferayPortletRequest.class);
    define("liferayPortletResponse", portletResponse, LiferayPortletResponse.class);

    if (portletConfig != null) {
      pageContext.setAttribute("portletConfig", portletConfig);
      pageContext.setAttribute("portletName", portletConfig.getPortletName());
    }

    if (portletRequest != null) {
      PortletPreferences portletPreferences = portletRequest.getPreferences();

      pageContext.setAttribute("portletPreferences", portletPreferences);
      pageContext.setAttribute("portletPreferencesValues", portletPreferences.getMap());

      PortletSession portletSession = portletRequest.getPortletSession();

      pageContext.setAttribute("portletSession", portletSession);
      pageContext.setAttribute("portletSessionScope", portletSession.getAttributeMap());
    }

    return SKIP_BODY;
  }

  /**
   * Publishes the portlet request or response under the name when it is of that phase's type.
   */
  private void define(String name, Object value, Class type)
  {
    if (type.isInstance(value))
      pageContext.setAttribute(name, value);
  }
}
