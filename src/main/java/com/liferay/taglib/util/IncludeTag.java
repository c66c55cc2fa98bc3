package com.liferay.taglib.util;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * liferay-util:include. Includes its page through the servlet dispatcher at the end tag, with the
 * parameters its nested param tags gave it, and lets the rest of the page run.
 */
public class IncludeTag extends TagSupport
{
  private String page;
  private StringBuilder queryString;

  public void setPage(String page)
  {
    this.page = page;
  }

  /**
   * Called by a nested param tag.
   */
  public void addParam(String name, String value)
  {
    queryString.append(queryString.length() == 0 ? '?' : '&');
    queryString.append(URLEncoder.encode(name, StandardCharsets.UTF_8)).append('=');
    queryString.append(URLEncoder.encode(value, StandardCharsets.UTF_8));
  }

  public int doStartTag()
  {
    queryString = new StringBuilder();

    return EVAL_BODY_INCLUDE;
  }

  public int doEndTag()
    throws JspException
  {
    try {
      pageContext.include(page + queryString);
    } catch (Exception e) {
      throw new JspException(e);
    }

    return EVAL_PAGE;
  }
}
