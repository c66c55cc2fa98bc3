package com.liferay.portal.util;

import com.liferay.portal.kernel.util.GetterUtil;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

/**
 * The portal's URL rules. The main path and the hosts a redirect may go to are settings of the
 * web app, handed over by ThemeDisplayFilter when it starts.
 */
public class PortalUtil
{
  private static String pathMain = "";
  private static Set<String> redirectHosts = new HashSet<String>();

  /**
   * Returns the URL when a redirect may go there: a path on this server, or an absolute URL to a
   * host named in the redirect hosts setting. Any other URL, one to another host (a path that
   * starts with // names one too), one with no host such as a javascript: URL, or one that does
   * not parse, gives null; null stays null.
   */
  public static String escapeRedirect(String url)
  {
    if (url == null)
      return null;

    URI uri;

    try {
      uri = new URI(url);
    } catch (URISyntaxException e) {
      return null;
    }

    if (uri.getScheme() == null && !url.startsWith("//"))
      return url;

    String host = uri.getHost();

    if (host != null && redirectHosts.contains(host.toLowerCase(Locale.ENGLISH)))
      return url;

    return null;
  }

  public static String getPathMain()
  {
    return pathMain;
  }

  public static void setPathMain(String pathMain)
  {
    PortalUtil.pathMain = GetterUtil.getString(pathMain);
  }

  /**
   * Takes the hosts a redirect may go to besides this server, separated by commas.
   */
  public static void setRedirectHosts(String hosts)
  {
    Set<String> hostSet = new HashSet<String>();

    for (String host : GetterUtil.getString(hosts).split(",")) {
      if (!host.trim().isEmpty())
        hostSet.add(host.trim().toLowerCase(Locale.ENGLISH));
    }

    redirectHosts = hostSet;
  }

  /**
   * Returns the URL with ";jsessionid=" and the session id put before its query string, or before
   * its fragment when it has no query string, so that a client without the session cookie stays
   * in the session.
   */
  public static String getURLWithSessionId(String url, String sessionId)
  {
    int pos = url.indexOf('?');

    if (pos < 0)
      pos = url.indexOf('#');

    if (pos < 0)
      return url + ";jsessionid=" + sessionId;

    return url.substring(0, pos) + ";jsessionid=" + sessionId + url.substring(pos);
  }

  /**
   * Returns the request's path and, when it has one, its query string.
   */
  public static String getCurrentURL(HttpServletRequest request)
  {
    String queryString = request.getQueryString();

    if (queryString == null)
      return request.getRequestURI();

    return request.getRequestURI() + "?" + queryString;
  }
}
