package com.liferay.portal.servlet;

import com.liferay.portal.kernel.util.GetterUtil;
import com.liferay.portal.theme.ThemeDisplay;
import com.liferay.portal.util.PortalUtil;

import java.io.IOException;
import java.util.TimeZone;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

/**
 * Makes the ThemeDisplay of each request, for the theme defineObjects tag: the request's locale,
 * the server's time zone, and the main path, JavaScript path and CDN host that the filter's
 * settings in web.xml give (path.main, path.javascript, cdn.host). It also hands the main path
 * and the redirect.hosts setting to PortalUtil.
 */
public class ThemeDisplayFilter implements Filter
{
  private String pathJavaScript;
  private String cdnHost;

  public void init(FilterConfig config)
  {
    PortalUtil.setPathMain(config.getInitParameter("path.main"));
    PortalUtil.setRedirectHosts(config.getInitParameter("redirect.hosts"));

    pathJavaScript = GetterUtil.getString(config.getInitParameter("path.javascript"));
    cdnHost = GetterUtil.getString(config.getInitParameter("cdn.host"));
  }

  public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain)
    throws IOException, ServletException
  {
    ThemeDisplay themeDisplay = new ThemeDisplay();

    themeDisplay.setLocale(request.getLocale());
    themeDisplay.setTimeZone(TimeZone.getDefault());
    themeDisplay.setPathMain(PortalUtil.getPathMain());
    themeDisplay.setPathJavaScript(pathJavaScript);
    themeDisplay.setCDNHost(cdnHost);

    request.setAttribute(ThemeDisplay.THEME_DISPLAY, themeDisplay);

    chain.doFilter(request, response);
  }

  public void destroy()
  {
  }
}
