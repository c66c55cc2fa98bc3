package com.liferay.portal.kernel.util;

import javax.servlet.http.HttpServletRequest;

/**
 * What the portal reads from a request's cookies.
 */
public class CookieKeys
{
  /**
   * True when the request carries its session id in the session cookie, so a redirect needs no
   * session id in its URL.
   */
  public static boolean hasSessionId(HttpServletRequest request)
  {
    return request.isRequestedSessionIdFromCookie();
  }
}
