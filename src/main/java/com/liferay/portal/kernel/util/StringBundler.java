package com.liferay.portal.kernel.util;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

/**
 * Collects strings, such as the parts of a page's content, to write them out later in the order
 * they came.
 */
public class StringBundler
{
  private final List<String> strings = new ArrayList<String>();

  public StringBundler append(String s)
  {
    strings.add(s);

    return this;
  }

  public void writeTo(Writer writer)
    throws IOException
  {
    for (String s : strings)
      writer.write(s);
  }
}
