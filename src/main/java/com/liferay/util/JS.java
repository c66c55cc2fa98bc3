package com.liferay.util;

import com.liferay.portal.kernel.util.HtmlUtil;

/**
 * Writes Java values as JavaScript source.
 */
public class JS
{
  /**
   * Returns a JavaScript array literal of the strings, each in single quotes and escaped.
   */
  public static String toScript(String[] array)
  {
    StringBuilder sb = new StringBuilder("[");

    for (int i = 0; i < array.length; i++) {
      if (i > 0)
        sb.append(", ");

      sb.append('\'').append(HtmlUtil.escapeJS(array[i])).append('\'');
    }

    return sb.append(']').toString();
  }
}
