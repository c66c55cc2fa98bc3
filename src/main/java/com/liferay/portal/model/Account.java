package com.liferay.portal.model;

/**
 * An account, as the theme objects expose it. The pages only cast to this type.
 */
public interface Account
{
}
