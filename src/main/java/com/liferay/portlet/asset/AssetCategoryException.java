package com.liferay.portlet.asset;

import com.liferay.portlet.asset.model.AssetVocabulary;

/**
 * An asset's categories break a vocabulary's rule. Type 1: no category was chosen for a
 * vocabulary that requires one; type 2: more than one was chosen for a vocabulary that allows one.
 */
public class AssetCategoryException extends Exception
{
  private final AssetVocabulary vocabulary;
  private final int type;

  public AssetCategoryException(AssetVocabulary vocabulary, int type)
  {
    this.vocabulary = vocabulary;
    this.type = type;
  }

  public AssetVocabulary getVocabulary()
  {
    return vocabulary;
  }

  public int getType()
  {
    return type;
  }
}
