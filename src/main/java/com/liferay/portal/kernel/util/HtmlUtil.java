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
    if (text == null)
      return null;

    StringBuilder sb = new StringBuilder(text.length());

    for (int i = 0; i < text.length(); i++) {
      char ch = text.charAt(i);

      switch (ch) {
      case '&':
        sb.append("&amp;");
        break;
      case '<':
        sb.append("&lt;");
        break;
      case '>':
        sb.append("&gt;");
        break;
      case '"':
        sb.append("&quot;");
        break;
      case '\'':
        sb.append("&#39;");
        break;
      default:
        sb.append(ch);
      }
    }

    return sb.toString();
  }

  /**
   * Escapes text for a quoted JavaScript string: backslashes, both quotes and line breaks.
   */
  public static String escapeJS(String text)
  {
    if (text == null)
      return null;

    StringBuilder sb = new StringBuilder(text.length());

    for (int i = 0; i < text.length(); i++) {
      char ch = text.charAt(i);

      switch (ch) {
      case '\\':
        sb.append("\\\\");
        break;
      case '\'':
        sb.append("\\'");
        break;
      case '"':
        sb.append("\\\"");
        break;
      case '\n':
        sb.append("\\n");
        break;
      case '\r':
        sb.append("\\r");
        break;
      default:
        sb.append(ch);
      }
    }

    return sb.toString();
  }
}
