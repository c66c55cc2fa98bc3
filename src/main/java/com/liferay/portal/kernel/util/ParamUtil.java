package com.liferay.portal.kernel.util;

import javax.servlet.http.HttpServletRequest;

/**
 * Reads request parameters.
 */
public class ParamUtil
{
  public static String getString(HttpServletRequest request, String name)
  {
    return getString(request, name, "");
  }

  /**
   * Returns the parameter without surrounding blanks, or the default when the request lacks it.
   */
  public static String getString(HttpServletRequest request, String name, String defaultValue)
  {
    String value = request.getParameter(name);

    if (value == null)
      return defaultValue;

    return value.trim();
  }
}
