package com.liferay.taglib.util;

import javax.servlet.jsp.tagext.TagSupport;

/**
 * liferay-util:param. Hands its name and value to the include tag around it each time it starts,
 * so one instance can pass several parameters.
 */
public class ParamTag extends TagSupport
{
  private String name;
  private String value;

  public void setName(String name)
  {
    this.name = name;
  }

  public void setValue(String value)
  {
    this.value = value;
  }

  public int doStartTag()
  {
    ((IncludeTag) findAncestorWithClass(this, IncludeTag.class)).addParam(name, value);

    return SKIP_BODY;
  }
}
