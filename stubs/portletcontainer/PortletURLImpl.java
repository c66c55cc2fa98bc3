package portletcontainer;

import java.io.Writer;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.portlet.PortletMode;
import javax.portlet.PortletURL;
import javax.portlet.WindowState;

/**
 * STAND-IN part of the portlet container (see PortletContainerFilter): a render URL to a portlet
 * page, written as the page's path with p_p_id, p_p_mode and p_p_state for the container and the
 * portlet's own parameters.
 */
public class PortletURLImpl implements PortletURL
{
  private final String path;
  private final String portletName;
  private PortletMode portletMode = PortletMode.VIEW;
  private WindowState windowState = WindowState.NORMAL;
  private Map<String,String[]> parameters = new LinkedHashMap<String,String[]>();

  public PortletURLImpl(String path, String portletName)
  {
    this.path = path;
    this.portletName = portletName;
  }

  /**
   * Any mode is taken without a check, where a real PortletURL throws PortletModeException for one
   * not allowed; setWindowState likewise takes any state.
   */
  public void setPortletMode(PortletMode portletMode)
  {
    this.portletMode = portletMode;
  }

  public void setWindowState(WindowState windowState)
  {
    this.windowState = windowState;
  }

  public void setParameters(Map<String,String[]> parameters)
  {
    this.parameters = new LinkedHashMap<String,String[]>(parameters);
  }

  public String toString()
  {
    StringBuilder sb = new StringBuilder(path);

    sb.append("?p_p_id=").append(encode(portletName));
    sb.append("&p_p_mode=").append(encode(portletMode.toString()));
    sb.append("&p_p_state=").append(encode(windowState.toString()));

    for (Map.Entry<String,String[]> parameter : parameters.entrySet()) {
      for (String value : parameter.getValue())
        sb.append('&').append(encode(parameter.getKey())).append('=').append(encode(value));
    }

    return sb.toString();
  }

  private static String encode(String s)
  {
    return URLEncoder.encode(s, StandardCharsets.UTF_8);
  }

  /**
   * These throw UnsupportedOperationException where a real PortletURL returns its mode and state,
   * sets parameters and writes itself.
   */
  public PortletMode getPortletMode() { throw new UnsupportedOperationException(); }
  public WindowState getWindowState() { throw new UnsupportedOperationException(); }
  public void removePublicRenderParameter(String name) { throw new UnsupportedOperationException(); }
  public void setParameter(String name, String value) { throw new UnsupportedOperationException(); }
  public void setParameter(String name, String[] values) { throw new UnsupportedOperationException(); }
  public void setSecure(boolean secure) { throw new UnsupportedOperationException(); }
  public Map<String,String[]> getParameterMap() { throw new UnsupportedOperationException(); }
  public void write(Writer out) { throw new UnsupportedOperationException(); }
  public void write(Writer out, boolean escapeXML) { throw new UnsupportedOperationException(); }
  public void addProperty(String key, String value) { throw new UnsupportedOperationException(); }
  public void setProperty(String key, String value) { throw new UnsupportedOperationException(); }
}
