package com.liferay.portal.kernel.util;

/**
 * Turns a value that may be missing or malformed into one of the wanted type, with a default in
 * its place.
 */
public class GetterUtil
{
  public static boolean getBoolean(String value)
  {
    return getBoolean(value, false);
  }

  /**
   * Parses "true" or "false", in any case and with surrounding blanks; null or any other text
   * gives the default.
   */
  public static boolean getBoolean(String value, boolean defaultValue)
  {
    if (value == null)
      return defaultValue;

    value = value.trim();

    if (value.equalsIgnoreCase("true"))
      return true;
    else if (value.equalsIgnoreCase("false"))
      return false;
    else
      return defaultValue;
  }

  /**
   * Parses a whole number with surrounding blanks; null or text that is no int gives 0.
   */
  public static int getInteger(String value)
  {
    if (value == null)
      return 0;

    try {
      return Integer.parseInt(value.trim());
    } catch (NumberFormatException e) {
      return 0;
    }
  }

  /**
   * Returns the value, or "" for null.
   */
  public static String getString(String value)
  {
    return getString(value, "");
  }

  /**
   * Returns the value when it is a String, else the default.
   */
  public static String getString(Object value, String defaultValue)
  {
    if (value instanceof String)
      return (String) value;

    return defaultValue;
  }
}
