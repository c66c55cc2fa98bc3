package com.liferay.portlet.asset.model;

import java.util.Locale;
import java.util.Map;

/**
 * A set of categories that assets are sorted by, with a title in each of its languages.
 */
public class AssetVocabulary
{
  private final Map<Locale,String> titleMap;

  public AssetVocabulary(Map<Locale,String> titleMap)
  {
    this.titleMap = titleMap;
  }

  /**
   * Returns the title in the locale, else in the locale's language, else "".
   */
  public String getTitle(Locale locale)
  {
    String title = titleMap.get(locale);

    if (title == null)
      title = titleMap.get(new Locale(locale.getLanguage()));

    return title == null ? "" : title;
  }
}
