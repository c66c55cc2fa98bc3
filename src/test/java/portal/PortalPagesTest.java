/*
 * Requests portal pages directly by path through Portal.get, which follows no redirect and sends
 * no cookie, and asserts status codes, headers and body text. everyPageAnswers sweeps a fixed map
 * of pages to expected statuses. The other tests each pin down one page's output, such as where
 * forward_jsp.jsp and protected.jsp redirect, how scripts escape their target and what the editor
 * and message pages write.
 */
package portal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;

/**
 * The pages a user asks for by their own path.
 */
public class PortalPagesTest
{
  /**
   * Matches the ;jsessionid=... that the container writes into a rewritten URL for a client
   * without a session cookie, as each Portal.get client is; it stops before ?, ' or " so the query
   * or closing quote stays outside the match.
   */
  private static final String SESSION_ID = ";jsessionid=[^?'\"]+";

  @Test
  public void everyPageAnswers()
    throws Exception
  {
    // Pages that need input from the page including them end in their own error without it.
    Map<String,Integer> statuses = new TreeMap<String,Integer>();

    // Pages that answer 200 with no input; the TreeMap runs the checks in path order, so the first
    // failure is the same on each run.
    for (String page : new String[] {
        "/html/common/forward_js.jsp", "/html/common/init-ext.jsp",
        "/html/common/themes/bottom-ext.jsp", "/html/common/themes/init.jsp",
        "/html/portal/init.jsp", "/html/portal/j_login_error.jsp", "/html/portal/login_disabled.jsp",
        "/html/portal/portlet_access_denied.jsp", "/html/portal/render_portlet-ext.jsp",
        "/html/portal/layout/edit/control_panel.jsp", "/html/portal/layout/edit/init.jsp",
        "/html/portlet/login/init-ext.jsp", "/html/taglib/ui/asset_categories_error/page.jsp",
        "/html/js/editor/ckeditor_bbcode.jsp", "/html/js/editor/ckeditor_creole.jsp",
        "/html/portlet/login/init.jsp" })
      statuses.put(page, 200);

    for (String name : Portal.TAG_LIBRARIES)
      statuses.put("/html/taglib/ui/" + name + "/init.jsp", 200);

    // The two redirecting pages redirect even without a target, with 302 and 301.
    statuses.put("/html/common/forward_jsp.jsp", 302);
    statuses.put("/html/portal/protected.jsp", 301);

    // The pages IncludedPagesTest feeds through PageIncluder; called alone they answer 500.
    for (String page : new String[] { "/html/portal/layout.jsp", "/wap/portal/layout.jsp",
        "/html/portal/layout/edit/article.jsp", "/html/taglib/ui/tabs/init.jsp" })
      statuses.put(page, 500);

    // The path is the assertion message, so a failure names the page.
    for (Map.Entry<String,Integer> entry : statuses.entrySet())
      assertEquals(entry.getKey(), (int) entry.getValue(), Portal.get(entry.getKey()).status);
  }

  @Test
  public void forwardByRedirectKeepsTheSessionInTheURL()
    throws Exception
  {
    Portal.Response response = Portal.get("/html/common/forward_jsp.jsp?FORWARD_URL=/web/guest?p=1");

    assertEquals(302, response.status);
    assertTrue(response.header("Location"), response.header("Location").matches("http://[^/]+/web/guest" + SESSION_ID + "\\?p=1"));
  }

  @Test
  public void forwardToAnotherHostGoesToTheMainPath()
    throws Exception
  {
    // Absolute, protocol-relative, triple-slash and javascript: targets all end at /c plus the
    // session id, so only local paths are followed.
    for (String url : new String[] { "http://other.example/", "//other.example/", "///other.example/", "javascript:alert(1)" }) {
      Portal.Response response = Portal.get("/html/common/forward_jsp.jsp?FORWARD_URL=" + url);

      assertTrue(url, response.header("Location").matches("http://[^/]+/c" + SESSION_ID));
    }
  }

  @Test
  public void forwardByScript()
    throws Exception
  {
    // %27 arrives as a single quote and must come out as \' inside the single-quoted script
    // string; the regex writes that one backslash as four in Java source.
    Portal.Response response = Portal.get("/html/common/forward_js.jsp?FORWARD_URL=/web/it%27s");

    assertEquals(200, response.status);
    assertTrue(response.body, response.body.matches("(?s)\\s*<script type=\"text/javascript\">\n\tlocation.href = '/web/it\\\\'s" + SESSION_ID + "';\n</script>"));
  }

  @Test
  public void protectedPageRedirectsPermanently()
    throws Exception
  {
    Portal.Response response = Portal.get("/html/portal/protected.jsp?redirect=/web/guest");

    assertEquals(301, response.status);
    // Unlike forward_jsp.jsp, this redirect keeps the target exactly as given, with no session id.
    assertEquals("/web/guest", response.header("Location"));
    assertEquals("no-cache", response.header("Pragma"));
    assertTrue(response.body.contains("<html dir=\"ltr\">"));
    assertTrue(response.body.contains("<meta content=\"1; url=/web/guest\" http-equiv=\"refresh\" />"));
    assertTrue(response.body.contains("<script src=\"/html/js/misc/xp_progress.js\""));
    assertTrue(response.body.contains("location.replace('/web/guest')"));
    assertTrue(response.body.contains("<strong>Processing login...</strong>"));

    // The script in the onLoad attribute is escaped for the attribute too.
    response = Portal.get("/html/portal/protected.jsp?redirect=/web/guest?a=1%26b=2");

    assertTrue(response.body.contains("location.replace('/web/guest?a=1&amp;b=2')"));

    // The page's script tag names this file, so it must be served and define createBar.
    response = Portal.get("/html/js/misc/xp_progress.js");

    assertEquals(200, response.status);
    assertTrue(response.body.contains("function createBar(width, height, backgroundColor, borderWidth, borderColor, blockColor, speed, blockCount, count, action) {"));
  }

  @Test
  public void protectedPageWithoutRedirectGoesToTheMainPath()
    throws Exception
  {
    // No redirect, or one to another host.
    for (String redirect : new String[] { "%20", "http://other.example/" }) {
      // %20 decodes to a lone space, which counts as no redirect.
      Portal.Response response = Portal.get("/html/portal/protected.jsp?redirect=" + redirect);

      assertEquals(301, response.status);
      assertEquals("/c", response.header("Location"));
      assertTrue(response.body.contains("location.replace('/c')"));
    }
  }

  @Test
  public void messagePages()
    throws Exception
  {
    assertMessage("/html/portal/j_login_error.jsp", "alert-error", "JAAS is not configured properly.");
    assertMessage("/html/portal/login_disabled.jsp", "alert-info", "The sign in process is temporarily disabled because the portal is undergoing a routine maintenance upgrade.");
    assertMessage("/html/portal/portlet_access_denied.jsp", "alert-error", "You do not have the roles required to access this portlet.");
  }

  private void assertMessage(String page, String cssClass, String message)
    throws Exception
  {
    Portal.Response response = Portal.get(page);

    assertEquals(200, response.status);
    // The trimmed body must be exactly the alert div, with the message on its own tab-indented
    // line.
    assertEquals("<div class=\"alert " + cssClass + "\">\n\t" + message + "\n</div>", response.body.trim());
  }

  @Test
  public void editorPagesShowTheEditorWithTheirConfiguration()
    throws Exception
  {
    Portal.Response response = Portal.get("/html/js/editor/ckeditor_bbcode.jsp");

    assertEquals(200, response.status);
    assertTrue(response.body.contains("<textarea id=\"editor\" name=\"editor\"></textarea>"));
    assertTrue(response.body.contains("<script src=\"/html/js/editor/ckeditor/ckeditor.js\""));
    // The bbcode editor keeps the image2 resizer; the creole one below disables it, and each
    // points at its own ckconfig page.
    assertTrue(response.body.contains("customConfig: '/html/js/editor/ckconfig_bbcode.jsp',\n\t\t\timage2_disableResizer: false"));

    response = Portal.get("/html/js/editor/ckeditor_creole.jsp");

    assertEquals(200, response.status);
    assertTrue(response.body.contains("customConfig: '/html/js/editor/ckconfig_creole.jsp',\n\t\t\timage2_disableResizer: true"));

    // The script and plugin files the pages and configs load must be served too.
    assertEquals(200, Portal.get("/html/js/editor/ckeditor/ckeditor.js").status);

    response = Portal.get("/html/js/editor/ckconfig_bbcode.jsp");

    assertEquals(200, response.status);
    assertTrue(response.body, response.body.contains("CKEDITOR.editorConfig = function(config) {\n\tconfig.extraPlugins = 'bbcode';"));
    assertEquals(200, Portal.get("/html/js/editor/ckeditor/plugins/bbcode/plugin.js").status);

    // The creole page hides image resizing through image2, the plugin whose resizer the view turns off.
    response = Portal.get("/html/js/editor/ckconfig_creole.jsp");

    assertEquals(200, response.status);
    assertTrue(response.body, response.body.contains("config.extraPlugins = 'image2';\n\tconfig.removePlugins = 'image';"));
  }

  @Test
  public void loginPortletInitRunsInAPortletRequest()
    throws Exception
  {
    // Under /html/portlet/login/ the container filter builds a render request for portlet login,
    // so init.jsp runs as in a portlet and writes nothing.
    Portal.Response response = Portal.get("/html/portlet/login/init.jsp?redirect=/web");

    assertEquals(200, response.status);
    assertEquals("", response.body.trim());

    // The portlets' folder itself is no portlet page.
    assertEquals(404, Portal.get("/html/portlet/").status);
  }

  @Test
  public void initPagesDefineTheThemeObjectsQuietly()
    throws Exception
  {
    for (String page : new String[] { "/html/common/themes/init.jsp", "/html/portal/init.jsp" }) {
      Portal.Response response = Portal.get(page);

      assertEquals(page, 200, response.status);
      // The content type is exact even though the page writes nothing.
      assertEquals(page, "text/html; charset=UTF-8", response.header("Content-Type"));
      assertEquals(page, "", response.body.trim());
    }
  }

  @Test
  public void extPagesAnswerEmpty()
    throws Exception
  {
    for (String page : new String[] { "/html/common/init-ext.jsp", "/html/common/themes/bottom-ext.jsp",
        "/html/portal/render_portlet-ext.jsp", "/html/portlet/login/init-ext.jsp" }) {
      Portal.Response response = Portal.get(page);

      assertEquals(page, 200, response.status);
      assertTrue(page, response.header("Content-Type").startsWith("text/html"));
      // The body is compared untrimmed, so these pages must not write even whitespace.
      assertEquals(page, "", response.body);
    }
  }
}
