package com.liferay.portal.kernel.util;

/**
 * Refers to a portlet page's search container. The pages only cast to this type.
 */
public interface SearchContainerReference
{
}
