/*
 * Checks the kernel helpers on their edge cases: null and blank strings, booleans and numbers that
 * do not parse, non-String objects, and escaping for HTML and JavaScript, including JS.toScript
 * built on escapeJS.
 */
package com.liferay.portal.kernel.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.liferay.util.JS;

import org.junit.Test;

public class KernelUtilTest
{
  @Test
  public void blankIsNull()
  {
    assertFalse(Validator.isNotNull(null));
    assertFalse(Validator.isNotNull(""));
    // Tabs count as blanks too, since trim drops every char up to U+0020.
    assertFalse(Validator.isNotNull(" \t"));
    assertTrue(Validator.isNotNull(" a "));
  }

  @Test
  public void booleanOtherThanTrueOrFalseIsTheDefault()
  {
    assertTrue(GetterUtil.getBoolean(" TRUE "));
    assertFalse(GetterUtil.getBoolean("False", true));
    // Only true and false parse, so yes falls to the default passed: true here, and false in the
    // one-argument form below.
    assertTrue(GetterUtil.getBoolean("yes", true));
    assertFalse(GetterUtil.getBoolean("yes"));
    assertTrue(GetterUtil.getBoolean(null, true));
  }

  @Test
  public void badNumberIsZero()
  {
    assertEquals(12, GetterUtil.getInteger(" 12 "));
    // The trailing unit makes parseInt fail, so the whole value gives 0, not 12.
    assertEquals(0, GetterUtil.getInteger("12px"));
    assertEquals(0, GetterUtil.getInteger(null));
  }

  @Test
  public void stringOfAnotherTypeIsTheDefault()
  {
    assertEquals("", GetterUtil.getString(null));
    assertEquals("a", GetterUtil.getString((Object) "a", "b"));
    // A non-String such as this Integer is not turned into text; it gives the default.
    assertEquals("b", GetterUtil.getString(Integer.valueOf(1), "b"));
    assertEquals("b", GetterUtil.getString((Object) null, "b"));
  }

  @Test
  public void escapes()
  {
    assertNull(HtmlUtil.escape(null));
    assertEquals("&lt;a href=&quot;x&quot; title=&#39;y&#39;&gt;&amp;", HtmlUtil.escape("<a href=\"x\" title='y'>&"));
    assertEquals("a\\\\b\\'c\\\"d\\ne\\rf", HtmlUtil.escapeJS("a\\b'c\"d\ne\rf"));
    // Only < is escaped, as \x3c, so the text </script> no longer appears in the output, while /
    // and > pass unchanged.
    assertEquals("a\\x3c/script>", HtmlUtil.escapeJS("a</script>"));
    assertEquals("['one', 'it\\'s']", JS.toScript(new String[] { "one", "it's" }));
  }
}
