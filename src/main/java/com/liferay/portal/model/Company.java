package com.liferay.portal.model;

/**
 * A portal instance, as the theme objects expose it. The pages only cast to this type.
 */
public interface Company
{
}
