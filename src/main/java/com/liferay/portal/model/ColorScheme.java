package com.liferay.portal.model;

/**
 * A theme's color scheme, as the theme objects expose it. The pages only cast to this type.
 */
public interface ColorScheme
{
}
