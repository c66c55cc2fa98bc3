/*
 * Writes one labelled form field at the end tag. The label key goes through the language bundle,
 * and it and every attribute value go through HTML escaping before all of it is written at once.
 * The setters only store the tag attributes for doEndTag.
 */
package com.liferay.taglib.aui;

import com.liferay.portal.kernel.language.LanguageUtil;
import com.liferay.portal.kernel.util.HtmlUtil;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * aui:input. Writes a label with the label key's text around an input of the given name, type,
 * CSS class and value.
 */
public class InputTag extends TagSupport
{
  private String name;
  private String type;
  private String cssClass;
  private String label;
  private String value;

  public void setName(String name)
  {
    this.name = name;
  }

  public void setType(String type)
  {
    this.type = type;
  }

  public void setCssClass(String cssClass)
  {
    this.cssClass = cssClass;
  }

  public void setLabel(String label)
  {
    this.label = label;
  }

  public void setValue(String value)
  {
    this.value = value;
  }

  public int doEndTag()
    throws JspException
  {
    try {
      // Escaping comes after translation because the bundle text, or the key itself, may hold & or
      // <. Each value sits inside a double-quoted attribute, where an unescaped quote would end
      // it. An unset attribute escapes to null, which the concatenation writes as the text null.
      pageContext.getOut().write(
        "<label>" + HtmlUtil.escape(LanguageUtil.get(pageContext, label)) +
        " <input class=\"" + HtmlUtil.escape(cssClass) + "\" name=\"" + HtmlUtil.escape(name) +
        "\" type=\"" + HtmlUtil.escape(type) + "\" value=\"" + HtmlUtil.escape(value) +
        "\" /></label>");
    } catch (IOException e) {
      // The writer's IOException is wrapped to fit doEndTag's JspException signature.
      throw new JspException(e);
    }

    return EVAL_PAGE;
  }
}
