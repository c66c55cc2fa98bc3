package com.liferay.portal.theme;

import com.liferay.portal.model.Account;
import com.liferay.portal.model.ColorScheme;
import com.liferay.portal.model.Company;
import com.liferay.portal.model.Contact;
import com.liferay.portal.model.Layout;
import com.liferay.portal.model.LayoutTypePortlet;
import com.liferay.portal.model.Theme;
import com.liferay.portal.model.User;
import com.liferay.portal.security.permission.PermissionChecker;

import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * What one request knows of the portal around it: its locale and time zone, the portal's paths,
 * and the company, user and page it is for. ThemeDisplayFilter makes one for each request and
 * puts it on the request under THEME_DISPLAY; the theme defineObjects tag publishes its values to
 * the page. A value this portal does not know stays null.
 */
public class ThemeDisplay
{
  /**
   * The request attribute that holds the request's ThemeDisplay.
   */
  public static final String THEME_DISPLAY = "THEME_DISPLAY";

  private Company company;
  private Account account;
  private User user;
  private User realUser;
  private Contact contact;
  private Layout layout;
  private List layouts;
  private Long plid;
  private LayoutTypePortlet layoutTypePortlet;
  private Long scopeGroupId;
  private PermissionChecker permissionChecker;
  private Locale locale;
  private TimeZone timeZone;
  private Theme theme;
  private ColorScheme colorScheme;
  private PortletDisplay portletDisplay;
  private Long portletGroupId;
  private String pathMain;
  private String pathJavaScript;
  private String cdnHost;

  public Company getCompany()
  {
    return company;
  }

  public Account getAccount()
  {
    return account;
  }

  public User getUser()
  {
    return user;
  }

  public User getRealUser()
  {
    return realUser;
  }

  public Contact getContact()
  {
    return contact;
  }

  public Layout getLayout()
  {
    return layout;
  }

  public List getLayouts()
  {
    return layouts;
  }

  public Long getPlid()
  {
    return plid;
  }

  public LayoutTypePortlet getLayoutTypePortlet()
  {
    return layoutTypePortlet;
  }

  public Long getScopeGroupId()
  {
    return scopeGroupId;
  }

  public PermissionChecker getPermissionChecker()
  {
    return permissionChecker;
  }

  public Locale getLocale()
  {
    return locale;
  }

  public void setLocale(Locale locale)
  {
    this.locale = locale;
  }

  public TimeZone getTimeZone()
  {
    return timeZone;
  }

  public void setTimeZone(TimeZone timeZone)
  {
    this.timeZone = timeZone;
  }

  public Theme getTheme()
  {
    return theme;
  }

  public ColorScheme getColorScheme()
  {
    return colorScheme;
  }

  public PortletDisplay getPortletDisplay()
  {
    return portletDisplay;
  }

  public Long getPortletGroupId()
  {
    return portletGroupId;
  }

  /**
   * The path of the portal's main servlet, where a redirect goes when it names no other place.
   */
  public String getPathMain()
  {
    return pathMain;
  }

  public void setPathMain(String pathMain)
  {
    this.pathMain = pathMain;
  }

  public String getPathJavaScript()
  {
    return pathJavaScript;
  }

  public void setPathJavaScript(String pathJavaScript)
  {
    this.pathJavaScript = pathJavaScript;
  }

  /**
   * The host that serves static files, such as "http://cdn.example.com", or "" to serve them from
   * this server; the pages put it before a path such as getPathJavaScript().
   */
  public String getCDNHost()
  {
    return cdnHost;
  }

  public void setCDNHost(String cdnHost)
  {
    this.cdnHost = cdnHost;
  }
}
