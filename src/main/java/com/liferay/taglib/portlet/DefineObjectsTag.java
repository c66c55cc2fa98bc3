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

    if (portletRequest instanceof ActionRequest)
      pageContext.setAttribute("actionRequest", portletRequest);
    if (portletResponse instanceof ActionResponse)
      pageContext.setAttribute("actionResponse", portletResponse);
    if (portletRequest instanceof EventRequest)
      pageContext.setAttribute("eventRequest", portletRequest);
    if (portletResponse instanceof EventResponse)
      pageContext.setAttribute("eventResponse", portletResponse);
    if (portletRequest instanceof RenderRequest)
      pageContext.setAttribute("renderRequest", portletRequest);
    if (portletResponse instanceof RenderResponse)
      pageContext.setAttribute("renderResponse", portletResponse);
    if (portletRequest instanceof ResourceRequest)
      pageContext.setAttribute("resourceRequest", portletRequest);
    if (portletResponse instanceof ResourceResponse)
      pageContext.setAttribute("resourceResponse", portletResponse);
    if (portletRequest instanceof LiferayPortletRequest)
      pageContext.setAttribute("liferayPortletRequest", portletRequest);
    if (portletResponse instanceof LiferayPortletResponse)
      pageContext.setAttribute("liferayPortletResponse", portletResponse);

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
}
