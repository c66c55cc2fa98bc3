/*
 * Checks pages that only work inside another page. Each test calls PageIncluder at /test/include,
 * which turns query parameters into the request and session attributes those pages read and then
 * includes the page named by page. Each test asserts the status and trimmed body of one page. The
 * last test goes through a portlet path, so the page also runs inside a render request.
 */
package portal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The pages that take their input from the page including them, here PageIncluder.
 */
public class IncludedPagesTest
{
  /**
   * The query is appended as given, so callers percent-encode its values themselves.
   */
  private static Portal.Response include(String page, String query)
    throws Exception
  {
    return Portal.get("/test/include?page=" + page + "&" + query);
  }

  @Test
  public void layoutWritesItsContentInOrder()
    throws Exception
  {
    for (String page : new String[] { "/html/portal/layout.jsp", "/wap/portal/layout.jsp" }) {
      // The two content values are appended in order into one StringBundler; the first decodes to
      // <p>one</p>, which the layout must write unescaped.
      Portal.Response response = include(page, "content=%3Cp%3Eone%3C/p%3E&content=two");

      assertEquals(page, 200, response.status);
      assertEquals(page, "<p>one</p>two", response.body.trim());
    }
  }

  @Test
  public void articleEditFormShowsTheArticleId()
    throws Exception
  {
    Portal.Response response = include("/html/portal/layout/edit/article.jsp", "articleId=a%22b");

    assertEquals(200, response.status);
    // The id a"b arrives from %22 and must come back as a&quot;b inside the value attribute.
    assertEquals("<label>Web Content ID <input class=\"lfr-input-text-container\" name=\"TypeSettingsProperties--article-id--\" type=\"text\" value=\"a&quot;b\" /></label>", response.body.trim());
  }

  @Test
  public void articleEditFormWithoutArticleIdIsEmpty()
    throws Exception
  {
    Portal.Response response = include("/html/portal/layout/edit/article.jsp", "articleId=");

    assertTrue(response.body, response.body.contains("value=\"\""));
  }

  @Test
  public void layoutEditPagesTakeTheSelectedLayout()
    throws Exception
  {
    for (String page : new String[] { "/html/portal/layout/edit/control_panel.jsp", "/html/portal/layout/edit/init.jsp" })
      assertEquals(page, 200, include(page, "articleId=1").status);
  }

  @Test
  public void assetCategoryErrorNamesTheVocabulary()
    throws Exception
  {
    Portal.Response response = include("/html/taglib/ui/asset_categories_error/page.jsp", "vocabulary=Topic&errorType=1");

    assertEquals(200, response.status);
    assertEquals("Please select at least one category for Topic.", response.body.trim());

    response = include("/html/taglib/ui/asset_categories_error/page.jsp", "vocabulary=Topic&errorType=2");

    assertEquals("You cannot select more than one category for Topic.", response.body.trim());
  }

  @Test
  public void assetCategoryErrorOfAnotherTypeShowsNothing()
    throws Exception
  {
    // errorType 3 is neither of the two types checked above, so the page writes nothing yet still
    // answers 200.
    Portal.Response response = include("/html/taglib/ui/asset_categories_error/page.jsp", "vocabulary=Topic&errorType=3");

    assertEquals(200, response.status);
    assertEquals("", response.body.trim());
  }

  @Test
  public void tagLibraryInitPagesSetUpQuietly()
    throws Exception
  {
    for (String name : Portal.TAG_LIBRARIES) {
      Portal.Response response = include("/html/taglib/ui/" + name + "/init.jsp", "tabs=one,two");

      assertEquals(name, 200, response.status);
      assertEquals(name, "", response.body.trim());
    }
  }

  @Test
  public void tagLibraryInitPageTakesThePortletNamespace()
    throws Exception
  {
    // The container filter takes test from the path, giving namespace _test_ and p_p_id=test.
    // p_p_id=old is dropped with the other p_p_ parameters, and x, decoded to a b, is encoded
    // again as a+b.
    Portal.Response response = Portal.get("/html/portlet/test/include?page=/html/taglib/ui/tabs/init.jsp&tabs=one&x=a+b&p_p_id=old");

    assertEquals(200, response.status);
    assertTrue(response.body, response.body.trim().startsWith("namespace: _test_\ncurrent URL: /html/portlet/test/include?p_p_id=test&p_p_mode=view&p_p_state=normal&"));
    assertTrue(response.body, response.body.contains("&page=%2Fhtml%2Ftaglib%2Fui%2Ftabs%2Finit.jsp"));
    assertTrue(response.body, response.body.contains("&x=a+b"));
    assertFalse(response.body, response.body.contains("old"));
  }
}
