package com.liferay.portal.security.permission;

/**
 * Answers a user's permission questions, as the theme objects expose it. The pages only cast to
 * this type.
 */
public interface PermissionChecker
{
}
