package com.liferay.portal.model;

/**
 * A look and feel, as the theme objects expose it. The pages only cast to this type.
 */
public interface Theme
{
}
