/*
 * Checks which redirect targets escapeRedirect lets through and where getURLWithSessionId puts the
 * session id. The redirect hosts are static state, so the @After hook empties them after each
 * test.
 */
package com.liferay.portal.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.After;
import org.junit.Test;

public class PortalUtilTest
{
  @After
  public void clearRedirectHosts()
  {
    // null becomes "", which splits into one empty entry that is skipped, leaving an empty set.
    PortalUtil.setRedirectHosts(null);
  }

  @Test
  public void redirectToAPathOnThisServerPasses()
  {
    assertNull(PortalUtil.escapeRedirect(null));
    assertEquals("/web/guest?p=1", PortalUtil.escapeRedirect("/web/guest?p=1"));
    // A relative path has no scheme and no leading //, so it passes as it is.
    assertEquals("guest", PortalUtil.escapeRedirect("guest"));
  }

  @Test
  public void redirectElsewhereIsRefused()
  {
    assertNull(PortalUtil.escapeRedirect("http://other.example/"));
    assertNull(PortalUtil.escapeRedirect("//other.example/web"));
    // The parser finds no host here, but the leading // alone is enough to refuse it.
    assertNull(PortalUtil.escapeRedirect("///other.example/web"));
    assertNull(PortalUtil.escapeRedirect("javascript:alert(1)"));
    // The backslash does not parse as a URI, so the URL is refused at the parse step.
    assertNull(PortalUtil.escapeRedirect("/\\other.example"));
  }

  @Test
  public void redirectToAnAllowedHostPasses()
  {
    // Blanks and case are dropped and the empty entry after the comma is skipped, so the set holds
    // just allowed.example.
    PortalUtil.setRedirectHosts(" Allowed.example , ");

    // Only the lookup is lowercased; the URL comes back as given.
    assertEquals("https://allowed.EXAMPLE/x", PortalUtil.escapeRedirect("https://allowed.EXAMPLE/x"));
    assertNull(PortalUtil.escapeRedirect("https://other.example/x"));
  }

  @Test
  public void sessionIdGoesBeforeTheQueryStringOrFragment()
  {
    assertEquals("/web;jsessionid=abc", PortalUtil.getURLWithSessionId("/web", "abc"));
    // The split falls at the first ?; the later one stays in the query string.
    assertEquals("/web;jsessionid=abc?a=1?b", PortalUtil.getURLWithSessionId("/web?a=1?b", "abc"));
    assertEquals("/web;jsessionid=abc#top", PortalUtil.getURLWithSessionId("/web#top", "abc"));
    assertEquals("/web;jsessionid=abc?a=1#top", PortalUtil.getURLWithSessionId("/web?a=1#top", "abc"));
  }
}
