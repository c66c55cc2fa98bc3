package com.liferay.portal.kernel.util;

/**
 * Tells whether a value is there.
 */
public class Validator
{
  /**
   * False for null, an empty string or one of blanks only.
   */
  public static boolean isNotNull(String s)
  {
    return s != null && !s.trim().isEmpty();
  }
}
