package portletcontainer;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

/**
 * STAND-IN for the portal's portlet container, a host program that this project does not hold.
 * For a request to a portlet JSP, /html/portlet/NAME/..., it makes the render request, render
 * response and config of portlet NAME (view mode, normal window state, namespace _NAME_, the
 * portlet's preferences), puts them on the request as javax.portlet.request,
 * javax.portlet.response and javax.portlet.config, as the container does before it includes a
 * portlet JSP, and lets the JSP run. Only what the pages, the portlet defineObjects tag and
 * PortletURLUtil call does real work; the rest throws UnsupportedOperationException.
 */
public class PortletContainerFilter implements Filter
{
  public void init(FilterConfig config)
  {
  }

  public void doFilter(ServletRequest servletRequest, ServletResponse servletResponse, FilterChain chain)
    throws IOException, ServletException
  {
    HttpServletRequest request = (HttpServletRequest) servletRequest;

    // /html/portlet/NAME/page.jsp; /html/portlet/ itself names no portlet and is no portlet request
    String[] path = request.getServletPath().split("/");

    if (path.length < 4) {
      chain.doFilter(servletRequest, servletResponse);

      return;
    }

    String portletName = path[3];

    request.setAttribute("javax.portlet.request", new RenderRequestImpl(request, portletName));
    request.setAttribute("javax.portlet.response", new RenderResponseImpl(request, portletName));
    request.setAttribute("javax.portlet.config", new PortletConfigImpl(portletName));

    chain.doFilter(servletRequest, servletResponse);
  }

  public void destroy()
  {
  }
}
