package portletcontainer;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.portlet.PortletContext;
import javax.portlet.PortletSession;
import javax.servlet.http.HttpSession;

/**
 * STAND-IN part of the portlet container (see PortletContainerFilter): a portlet's view of the
 * HTTP session. Its portlet-scope attributes are the session's attributes named
 * "javax.portlet.p.NAME?attribute".
 */
public class PortletSessionImpl implements PortletSession
{
  private final HttpSession session;
  private final String prefix;

  public PortletSessionImpl(HttpSession session, String portletName)
  {
    this.session = session;
    this.prefix = "javax.portlet.p." + portletName + "?";
  }

  public Map<String,Object> getAttributeMap()
  {
    Map<String,Object> attributes = new HashMap<String,Object>();

    for (Enumeration<String> names = session.getAttributeNames(); names.hasMoreElements();) {
      String name = names.nextElement();

      if (name.startsWith(prefix))
        attributes.put(name.substring(prefix.length()), session.getAttribute(name));
    }

    return attributes;
  }

  /**
   * These throw UnsupportedOperationException, whereas a real PortletSession gets, sets and
   * removes attributes and reports its id and times; only getAttributeMap without a scope works
   * here.
   */
  public Object getAttribute(String name) { throw new UnsupportedOperationException(); }
  public Object getAttribute(String name, int scope) { throw new UnsupportedOperationException(); }
  public Enumeration<String> getAttributeNames() { throw new UnsupportedOperationException(); }
  public Enumeration<String> getAttributeNames(int scope) { throw new UnsupportedOperationException(); }
  public long getCreationTime() { throw new UnsupportedOperationException(); }
  public String getId() { throw new UnsupportedOperationException(); }
  public long getLastAccessedTime() { throw new UnsupportedOperationException(); }
  public int getMaxInactiveInterval() { throw new UnsupportedOperationException(); }
  public void invalidate() { throw new UnsupportedOperationException(); }
  public boolean isNew() { throw new UnsupportedOperationException(); }
  public void removeAttribute(String name) { throw new UnsupportedOperationException(); }
  public void removeAttribute(String name, int scope) { throw new UnsupportedOperationException(); }
  public void setAttribute(String name, Object value) { throw new UnsupportedOperationException(); }
  public void setAttribute(String name, Object value, int scope) { throw new UnsupportedOperationException(); }
  public void setMaxInactiveInterval(int interval) { throw new UnsupportedOperationException(); }
  public PortletContext getPortletContext() { throw new UnsupportedOperationException(); }
  public Map<String,Object> getAttributeMap(int scope) { throw new UnsupportedOperationException(); }
}
