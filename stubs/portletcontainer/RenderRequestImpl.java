package portletcontainer;

import com.liferay.portal.kernel.portlet.LiferayPortletRequest;

import java.security.Principal;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import javax.portlet.PortalContext;
import javax.portlet.PortletMode;
import javax.portlet.PortletPreferences;
import javax.portlet.PortletSession;
import javax.portlet.RenderRequest;
import javax.portlet.WindowState;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * STAND-IN part of the portlet container (see PortletContainerFilter): the render request of a
 * portlet shown in view mode and normal window state. Its parameters are the HTTP request's,
 * less the p_p_ names that PortletURLImpl adds for the container.
 */
public class RenderRequestImpl implements RenderRequest, LiferayPortletRequest
{
  private final HttpServletRequest request;
  private final String portletName;
  private final PortletPreferences preferences = new PortletPreferencesImpl();

  public RenderRequestImpl(HttpServletRequest request, String portletName)
  {
    this.request = request;
    this.portletName = portletName;
  }

  /**
   * Always VIEW here, whatever the request asks for, where a real container returns the portlet's
   * current mode; getWindowState is likewise fixed at NORMAL.
   */
  public PortletMode getPortletMode()
  {
    return PortletMode.VIEW;
  }

  public WindowState getWindowState()
  {
    return WindowState.NORMAL;
  }

  public PortletPreferences getPreferences()
  {
    return preferences;
  }

  public PortletSession getPortletSession()
  {
    return getPortletSession(true);
  }

  public PortletSession getPortletSession(boolean create)
  {
    HttpSession session = request.getSession(create);

    return session == null ? null : new PortletSessionImpl(session, portletName);
  }

  /**
   * Returns a fresh modifiable copy on each call, where a real PortletRequest returns an immutable
   * map.
   */
  public Map<String,String[]> getParameterMap()
  {
    Map<String,String[]> parameters = new LinkedHashMap<String,String[]>(request.getParameterMap());

    parameters.keySet().removeIf(name -> name.startsWith("p_p_"));

    return parameters;
  }

  /**
   * These throw UnsupportedOperationException where a real render request answers them;
   * getParameter is among them, so parameters are readable here only through getParameterMap.
   */
  public String getETag() { throw new UnsupportedOperationException(); }
  public boolean isWindowStateAllowed(WindowState state) { throw new UnsupportedOperationException(); }
  public boolean isPortletModeAllowed(PortletMode mode) { throw new UnsupportedOperationException(); }
  public String getProperty(String name) { throw new UnsupportedOperationException(); }
  public Enumeration<String> getProperties(String name) { throw new UnsupportedOperationException(); }
  public Enumeration<String> getPropertyNames() { throw new UnsupportedOperationException(); }
  public PortalContext getPortalContext() { throw new UnsupportedOperationException(); }
  public String getAuthType() { throw new UnsupportedOperationException(); }
  public String getContextPath() { throw new UnsupportedOperationException(); }
  public String getRemoteUser() { throw new UnsupportedOperationException(); }
  public Principal getUserPrincipal() { throw new UnsupportedOperationException(); }
  public boolean isUserInRole(String role) { throw new UnsupportedOperationException(); }
  public Object getAttribute(String name) { throw new UnsupportedOperationException(); }
  public Enumeration<String> getAttributeNames() { throw new UnsupportedOperationException(); }
  public String getParameter(String name) { throw new UnsupportedOperationException(); }
  public Enumeration<String> getParameterNames() { throw new UnsupportedOperationException(); }
  public String[] getParameterValues(String name) { throw new UnsupportedOperationException(); }
  public boolean isSecure() { throw new UnsupportedOperationException(); }
  public void setAttribute(String name, Object value) { throw new UnsupportedOperationException(); }
  public void removeAttribute(String name) { throw new UnsupportedOperationException(); }
  public String getRequestedSessionId() { throw new UnsupportedOperationException(); }
  public boolean isRequestedSessionIdValid() { throw new UnsupportedOperationException(); }
  public String getResponseContentType() { throw new UnsupportedOperationException(); }
  public Enumeration<String> getResponseContentTypes() { throw new UnsupportedOperationException(); }
  public Locale getLocale() { throw new UnsupportedOperationException(); }
  public Enumeration<Locale> getLocales() { throw new UnsupportedOperationException(); }
  public String getScheme() { throw new UnsupportedOperationException(); }
  public String getServerName() { throw new UnsupportedOperationException(); }
  public int getServerPort() { throw new UnsupportedOperationException(); }
  public String getWindowID() { throw new UnsupportedOperationException(); }
  public Cookie[] getCookies() { throw new UnsupportedOperationException(); }
  public Map<String,String[]> getPrivateParameterMap() { throw new UnsupportedOperationException(); }
  public Map<String,String[]> getPublicParameterMap() { throw new UnsupportedOperationException(); }
}
