package com.liferay.portal.model;

/**
 * A user's contact record, as the theme objects expose it. The pages only cast to this type.
 */
public interface Contact
{
}
