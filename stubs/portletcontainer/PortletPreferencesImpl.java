package portletcontainer;

import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.portlet.PortletPreferences;

/**
 * STAND-IN part of the portlet container (see PortletContainerFilter): a portlet's preferences.
 * Nothing here stores any, so each starts empty and every value is its default.
 */
public class PortletPreferencesImpl implements PortletPreferences
{
  /**
   * Nothing fills this map, so getValue always gives the default and getMap is empty, where real
   * preferences hold stored values.
   */
  private final Map<String,String[]> values = new HashMap<String,String[]>();

  public String getValue(String key, String defaultValue)
  {
    String[] keyValues = values.get(key);

    if (keyValues == null || keyValues.length == 0)
      return defaultValue;

    return keyValues[0];
  }

  public Map<String,String[]> getMap()
  {
    return Collections.unmodifiableMap(values);
  }

  public boolean isReadOnly(String key) { throw new UnsupportedOperationException(); }
  public String[] getValues(String key, String[] defaultValues) { throw new UnsupportedOperationException(); }
  public void setValue(String key, String value) { throw new UnsupportedOperationException(); }
  public void setValues(String key, String[] values) { throw new UnsupportedOperationException(); }
  public Enumeration<String> getNames() { throw new UnsupportedOperationException(); }
  public void reset(String key) { throw new UnsupportedOperationException(); }
  public void store() { throw new UnsupportedOperationException(); }
}
