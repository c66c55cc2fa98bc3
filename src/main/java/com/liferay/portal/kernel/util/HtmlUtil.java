package com.liferay.portal.kernel.util;

/**
 * Escapes text for the place a page writes it to. Null stays null.
 */
public class HtmlUtil
{
  /**
   * Escapes text for HTML content and quoted attribute values: & < > " and '.
   */
  public static String escape(String text)
  {
    return replace(text, "&<>\"'", new String[] { "&amp;", "&lt;", "&gt;", "&quot;", "&#39;" });
  }

  /**
   * Escapes text for a quoted JavaScript string: backslashes, both quotes and line breaks, and <,
   * so that the string cannot end the script element it stands in.
   */
  public static String escapeJS(String text)
  {
    return replace(text, "\\'\"\n\r<", new String[] { "\\\\", "\\'", "\\\"", "\\n", "\\r", "\\x3c" });
  }

  /**
   * Replaces each of the chars in the text by the replacement at its index.
   */
  private static String replace(String text, String chars, String[] replacements)
  {
    if (text == null)
      return null;

    StringBuilder sb = new StringBuilder(text.length());

    for (int i = 0; i < text.length(); i++) {
      int index = chars.indexOf(text.charAt(i));

      if (index < 0)
        sb.append(text.charAt(i));
      else
        sb.append(replacements[index]);
    }

    return sb.toString();
  }
}
