package com.liferay.taglib.ui;

import com.liferay.portal.kernel.language.LanguageUtil;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * liferay-ui:message. Writes the key's text in the page's locale, or the key itself when the
 * language bundle lacks it.
 */
public class MessageTag extends TagSupport
{
  private String key;

  public void setKey(String key)
  {
    this.key = key;
  }

  public int doEndTag()
    throws JspException
  {
    try {
      pageContext.getOut().write(LanguageUtil.get(pageContext, key));
    } catch (IOException e) {
      throw new JspException(e);
    }

    return EVAL_PAGE;
  }
}
