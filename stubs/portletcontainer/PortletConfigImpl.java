package portletcontainer;

import java.util.Enumeration;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

import javax.portlet.PortletConfig;
import javax.portlet.PortletContext;
import javax.xml.namespace.QName;

/**
 * STAND-IN part of the portlet container (see PortletContainerFilter): a portlet's config, which
 * gives its name.
 */
public class PortletConfigImpl implements PortletConfig
{
  private final String portletName;

  public PortletConfigImpl(String portletName)
  {
    this.portletName = portletName;
  }

  public String getPortletName()
  {
    return portletName;
  }

  /**
   * These throw UnsupportedOperationException, whereas a real PortletConfig returns the portlet
   * context, resource bundle, init parameters and the rest.
   */
  public PortletContext getPortletContext() { throw new UnsupportedOperationException(); }
  public ResourceBundle getResourceBundle(Locale locale) { throw new UnsupportedOperationException(); }
  public String getInitParameter(String name) { throw new UnsupportedOperationException(); }
  public Enumeration<String> getInitParameterNames() { throw new UnsupportedOperationException(); }
  public Enumeration<String> getPublicRenderParameterNames() { throw new UnsupportedOperationException(); }
  public String getDefaultNamespace() { throw new UnsupportedOperationException(); }
  public Enumeration<QName> getPublishingEventQNames() { throw new UnsupportedOperationException(); }
  public Enumeration<QName> getProcessingEventQNames() { throw new UnsupportedOperationException(); }
  public Enumeration<Locale> getSupportedLocales() { throw new UnsupportedOperationException(); }
  public Map<String,String[]> getContainerRuntimeOptions() { throw new UnsupportedOperationException(); }
}
