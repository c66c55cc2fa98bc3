/*
 * Imitates a portlet render response that only gives a namespace and render URLs to the current
 * request URI, from the request and portlet name passed at construction.
 */
package portletcontainer;

import com.liferay.portal.kernel.portlet.LiferayPortletResponse;

import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.Collection;
import java.util.Locale;

import javax.portlet.CacheControl;
import javax.portlet.PortletMode;
import javax.portlet.PortletURL;
import javax.portlet.RenderResponse;
import javax.portlet.ResourceURL;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;

import org.w3c.dom.Element;

/**
 * STAND-IN part of the portlet container (see PortletContainerFilter): the render response of a
 * portlet, with the namespace _NAME_ and render URLs back to the page being rendered.
 */
public class RenderResponseImpl implements RenderResponse, LiferayPortletResponse
{
  private final HttpServletRequest request;
  private final String portletName;

  public RenderResponseImpl(HttpServletRequest request, String portletName)
  {
    this.request = request;
    this.portletName = portletName;
  }

  public String getNamespace()
  {
    return "_" + portletName + "_";
  }

  public PortletURL createRenderURL()
  {
    return new PortletURLImpl(request.getRequestURI(), portletName);
  }

  /**
   * Each method from here on throws UnsupportedOperationException, unlike a real portlet
   * container, whose getWriter or setContentType act on the render output.
   */
  public void setTitle(String title) { throw new UnsupportedOperationException(); }
  public void setNextPossiblePortletModes(Collection<PortletMode> modes) { throw new UnsupportedOperationException(); }
  public void setContentType(String type) { throw new UnsupportedOperationException(); }
  public String getContentType() { throw new UnsupportedOperationException(); }
  public String getCharacterEncoding() { throw new UnsupportedOperationException(); }
  public PrintWriter getWriter() { throw new UnsupportedOperationException(); }
  public Locale getLocale() { throw new UnsupportedOperationException(); }
  public void setBufferSize(int size) { throw new UnsupportedOperationException(); }
  public int getBufferSize() { throw new UnsupportedOperationException(); }
  public void flushBuffer() { throw new UnsupportedOperationException(); }
  public void resetBuffer() { throw new UnsupportedOperationException(); }
  public boolean isCommitted() { throw new UnsupportedOperationException(); }
  public void reset() { throw new UnsupportedOperationException(); }
  public OutputStream getPortletOutputStream() { throw new UnsupportedOperationException(); }
  public PortletURL createActionURL() { throw new UnsupportedOperationException(); }
  public ResourceURL createResourceURL() { throw new UnsupportedOperationException(); }
  public CacheControl getCacheControl() { throw new UnsupportedOperationException(); }
  public void addProperty(String key, String value) { throw new UnsupportedOperationException(); }
  public void setProperty(String key, String value) { throw new UnsupportedOperationException(); }
  public String encodeURL(String path) { throw new UnsupportedOperationException(); }
  public void addProperty(Cookie cookie) { throw new UnsupportedOperationException(); }
  public void addProperty(String key, Element element) { throw new UnsupportedOperationException(); }
  public Element createElement(String tagName) { throw new UnsupportedOperationException(); }
}
