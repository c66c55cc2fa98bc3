package com.liferay.taglib.ui;

import javax.servlet.jsp.tagext.TagSupport;

/**
 * liferay-ui:error. Its body runs when the session holds an error of the tag's exception class,
 * recorded under the class's name; the body then finds it as the page attribute errorException.
 */
public class ErrorTag extends TagSupport
{
  private Class exception;

  public void setException(Class exception)
  {
    this.exception = exception;
  }

  public int doStartTag()
  {
    Object error = pageContext.getSession().getAttribute(exception.getName());

    if (!exception.isInstance(error))
      return SKIP_BODY;

    pageContext.setAttribute("errorException", error);

    return EVAL_BODY_INCLUDE;
  }
}
