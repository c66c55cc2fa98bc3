package com.liferay.portal.kernel.language;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.servlet.jsp.PageContext;

/**
 * Looks up the portal's texts in the language bundle content/Language, in the page's locale: the
 * locale the theme defineObjects tag published, else the request's.
 */
public class LanguageUtil
{
  /**
   * Returns the key's text, or the key itself when the bundle lacks it.
   */
  public static String get(PageContext pageContext, String key)
  {
    Locale locale = (Locale) pageContext.findAttribute("locale");

    if (locale == null)
      locale = pageContext.getRequest().getLocale();

    try {
      return ResourceBundle.getBundle("content.Language", locale).getString(key);
    } catch (MissingResourceException e) {
      return key;
    }
  }

  /**
   * Returns the pattern key's text with {0} replaced by the argument, first translated itself
   * when translateArguments is true.
   */
  public static String format(PageContext pageContext, String pattern, Object argument, boolean translateArguments)
  {
    String value = String.valueOf(argument);

    if (translateArguments)
      value = get(pageContext, value);

    return get(pageContext, pattern).replace("{0}", value);
  }
}
