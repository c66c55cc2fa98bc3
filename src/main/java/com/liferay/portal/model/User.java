package com.liferay.portal.model;

/**
 * A portal user, as the theme objects expose it. The pages only cast to this type.
 */
public interface User
{
}
