package com.liferay.portal.model;

import java.util.Properties;

/**
 * A portal page. Its type settings hold the page type's own values, such as the article-id of a
 * web content page.
 */
public class Layout
{
  private final Properties typeSettingsProperties = new Properties();

  public Properties getTypeSettingsProperties()
  {
    return typeSettingsProperties;
  }
}
