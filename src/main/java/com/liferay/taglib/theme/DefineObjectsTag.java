/*
 * Copies the ThemeDisplay that ThemeDisplayFilter put on the request into page-scope attributes,
 * one for each getter, so the page can find them by name. LanguageUtil finds the page's locale
 * through the locale attribute set here.
 */
package com.liferay.taglib.theme;

import com.liferay.portal.theme.ThemeDisplay;

import javax.servlet.jsp.tagext.TagSupport;

/**
 * liferay-theme:defineObjects. Publishes, as page attributes, the request's ThemeDisplay and the
 * values it holds; a value the ThemeDisplay lacks, or all of them on a request without one, stays
 * unset.
 */
public class DefineObjectsTag extends TagSupport
{
  public int doStartTag()
  {
    ThemeDisplay themeDisplay = (ThemeDisplay) pageContext.getRequest().getAttribute(ThemeDisplay.THEME_DISPLAY);

    // Without a ThemeDisplay on the request, nothing is published and the tag has no body to run.
    if (themeDisplay == null)
      return SKIP_BODY;

    define("themeDisplay", themeDisplay);
    define("company", themeDisplay.getCompany());
    define("account", themeDisplay.getAccount());
    define("user", themeDisplay.getUser());
    define("realUser", themeDisplay.getRealUser());
    define("contact", themeDisplay.getContact());
    define("layout", themeDisplay.getLayout());
    define("layouts", themeDisplay.getLayouts());
    define("plid", themeDisplay.getPlid());
    define("layoutTypePortlet", themeDisplay.getLayoutTypePortlet());
    define("scopeGroupId", themeDisplay.getScopeGroupId());
    define("permissionChecker", themeDisplay.getPermissionChecker());
    // LanguageUtil.get looks this attribute up with findAttribute, so it decides the language of
    // later messages on the page.
    define("locale", themeDisplay.getLocale());
    define("timeZone", themeDisplay.getTimeZone());
    define("theme", themeDisplay.getTheme());
    define("colorScheme", themeDisplay.getColorScheme());
    define("portletDisplay", themeDisplay.getPortletDisplay());
    define("portletGroupId", themeDisplay.getPortletGroupId());

    return SKIP_BODY;
  }

  private void define(String name, Object value)
  {
    // A null value sets nothing, so a value this portal does not fill, such as company, leaves the
    // attribute unset rather than bound to null.
    if (value != null)
      pageContext.setAttribute(name, value);
  }
}
