/*
 * Serves an HTML page that, for each request, obtains a page context from the shared page manager,
 * runs one DefineObjectsTag, reads the theme and portal objects from page scopes, works out the
 * portlet namespace and current URL, and reads the header settings from request attributes,
 * writing only blank lines to the output. Init wiring must come first: caucho_init sets the page
 * manager and fills the shared function map, and init(Path) records the files and classes whose
 * change marks the page stale. _caucho_isModified then decides reloads from that dependency list
 * and two flags.
 */
package _jsp._html._taglib._ui._header;

import com.caucho.config.ConfigException;
import com.caucho.jsp.JavaPage;
import com.caucho.make.DependencyContainer;
import com.caucho.vfs.Depend;
import com.caucho.vfs.Dependency;
import com.caucho.vfs.Path;
import com.caucho.vfs.PersistentDependency;
import com.liferay.portal.kernel.util.GetterUtil;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.SimpleTag;
import javax.servlet.jsp.tagext.Tag;
import javax.servlet.jsp.tagext.TagAdapter;

public class _init__jsp extends JavaPage
{
  /**
   * Static, so every instance shares one map; it is filled by caucho_init, which maps each
   * tag-library prefix to its URI, and is returned as is by _caucho_getFunctionMap.
   */
  private static final java.util.HashMap<String,Method> _jsp_functionMap
    = new java.util.HashMap<String,Method>();
  /**
   * Set by destroy and checked first in _caucho_isModified, so a destroyed page always reports
   * itself modified.
   */
  private boolean _caucho_isDead;
  private boolean _caucho_isNotModified;
  /**
   * Null until caucho_init runs, so _jspService fails with a NullPointerException if called before
   * initialization.
   */
  private com.caucho.jsp.PageManager _jsp_pageManager;
  
  public void _jspService(HttpServletRequest request,
                          HttpServletResponse response)
    throws IOException, ServletException
  {
    // Passing true creates a session when the request has none, so session is never null below.
    HttpSession session = request.getSession(true);
    com.caucho.server.webapp.WebApp application = _caucho_getApplication();
    // The context is taken from the page manager here and handed back in the finally block, so it
    // is returned on success and on any throwable.
    com.caucho.jsp.PageContextImpl pageContext = _jsp_pageManager.allocatePageContext(this, application, request, response,
                                                         null, session, 8192, 
                                                         true, false);
    TagState _jsp_state = new TagState();

    try {
      // Any Throwable, errors included, goes to handlePageException instead of propagating
      // directly.
      _jspService(request, response, pageContext, application, session, _jsp_state);
    } catch (Throwable e) {
      pageContext.handlePageException(e);
    } finally {
      // Tag release runs before the context is freed, while the tag still refers to a live page
      // context.
      _jsp_state.release();
      _jsp_pageManager.freePageContext(pageContext);
    }
  }
  private void _jspService(HttpServletRequest request,
                           HttpServletResponse response,
                           com.caucho.jsp.PageContextImpl pageContext,
                           ServletContext application,
                           HttpSession session,
                           TagState _jsp_state)
    throws Throwable
  {
    JspWriter out = pageContext.getOut();
    pageContext.getELContext();

    JspTag _jsp_parent_tag = null;

    response.setContentType("text/html; charset=UTF-8");

    out.write(_jsp_string0, 0, _jsp_string0.length);
    // The tag's start runs before the attribute lookups below; parent is null here, so TagState
    // sets no parent.
    _jsp_state.get_jsp_DefineObjectsTag_0(pageContext, _jsp_parent_tag).doStartTag();
    // findAttribute searches page, request, session and application scope in that order and yields
    // null when the name is absent; a value of another type makes the cast throw
    // ClassCastException.
    com.liferay.portal.theme.ThemeDisplay themeDisplay = (com.liferay.portal.theme.ThemeDisplay) pageContext.findAttribute("themeDisplay");
    com.liferay.portal.model.Company company = (com.liferay.portal.model.Company) pageContext.findAttribute("company");
    com.liferay.portal.model.Account account = (com.liferay.portal.model.Account) pageContext.findAttribute("account");
    com.liferay.portal.model.User user = (com.liferay.portal.model.User) pageContext.findAttribute("user");
    com.liferay.portal.model.User realUser = (com.liferay.portal.model.User) pageContext.findAttribute("realUser");
    com.liferay.portal.model.Contact contact = (com.liferay.portal.model.Contact) pageContext.findAttribute("contact");
    com.liferay.portal.model.Layout layout = (com.liferay.portal.model.Layout) pageContext.findAttribute("layout");
    java.util.List layouts = (java.util.List) pageContext.findAttribute("layouts");
    java.lang.Long plid = (java.lang.Long) pageContext.findAttribute("plid");
    com.liferay.portal.model.LayoutTypePortlet layoutTypePortlet = (com.liferay.portal.model.LayoutTypePortlet) pageContext.findAttribute("layoutTypePortlet");
    java.lang.Long scopeGroupId = (java.lang.Long) pageContext.findAttribute("scopeGroupId");
    com.liferay.portal.security.permission.PermissionChecker permissionChecker = (com.liferay.portal.security.permission.PermissionChecker) pageContext.findAttribute("permissionChecker");
    java.util.Locale locale = (java.util.Locale) pageContext.findAttribute("locale");
    java.util.TimeZone timeZone = (java.util.TimeZone) pageContext.findAttribute("timeZone");
    com.liferay.portal.model.Theme theme = (com.liferay.portal.model.Theme) pageContext.findAttribute("theme");
    com.liferay.portal.model.ColorScheme colorScheme = (com.liferay.portal.model.ColorScheme) pageContext.findAttribute("colorScheme");
    com.liferay.portal.theme.PortletDisplay portletDisplay = (com.liferay.portal.theme.PortletDisplay) pageContext.findAttribute("portletDisplay");
    java.lang.Long portletGroupId = (java.lang.Long) pageContext.findAttribute("portletGroupId");
    out.write(_jsp_string1, 0, _jsp_string1.length);
    javax.portlet.PortletRequest portletRequest = (javax.portlet.PortletRequest) request.getAttribute("javax.portlet.request");
    javax.portlet.PortletResponse portletResponse = (javax.portlet.PortletResponse) request.getAttribute("javax.portlet.response");
    String namespace = "";
    // The flag is parsed from a String attribute with a default of true. With a portlet response
    // present and no flag, namespace takes the aui:form:portletNamespace attribute, falling back
    // to the response's own namespace; without a portlet response it stays "".
    boolean useNamespace = GetterUtil.getBoolean((String) request.getAttribute("aui:form:useNamespace"), true);
    if ((portletResponse != null) && useNamespace) {
      namespace = GetterUtil.getString(request.getAttribute("aui:form:portletNamespace"), portletResponse.getNamespace());
    }
    java.lang.String currentURL = com.liferay.portal.util.PortalUtil.getCurrentURL(request);


    
    out.write(_jsp_string2, 0, _jsp_string2.length);

// Header settings come from request attributes under the liferay-ui:header: prefix; the casts
// throw ClassCastException if a non-String value is stored under any of these keys.
String backLabel = (String)request.getAttribute("liferay-ui:header:backLabel");
String backURL = (String)request.getAttribute("liferay-ui:header:backURL");
// Unlike backLabel and title, cssClass and the three flags go through GetterUtil rather than being
// used as raw attribute values.
String cssClass = GetterUtil.getString((String)request.getAttribute("liferay-ui:header:cssClass"));
boolean escapeXml = GetterUtil.getBoolean((String)request.getAttribute("liferay-ui:header:escapeXml"));
boolean localizeTitle = GetterUtil.getBoolean((String)request.getAttribute("liferay-ui:header:localizeTitle"));
boolean showBackURL = GetterUtil.getBoolean((String)request.getAttribute("liferay-ui:header:showBackURL"));
String title = (String)request.getAttribute("liferay-ui:header:title");




  }
  /**
   * Holds both the file Depends and class dependencies added in init(Path) and any added through
   * _caucho_addDepend; its isModified result is the final answer of _caucho_isModified.
   */
  private DependencyContainer _caucho_depends = new DependencyContainer();

  public ArrayList<Dependency> _caucho_getDependList()
  {
    return _caucho_depends.getDependencies();
  }

  @Override
  public void _caucho_addDepend(PersistentDependency depend)
  {
    super._caucho_addDepend(depend);
    _caucho_depends.add(depend);
  }

  protected void _caucho_setNeverModified(boolean isNotModified)
  {
    _caucho_isNotModified = true;
  }

  /**
   * Checks run in a fixed order: destroyed means modified, the never-modified flag means
   * unmodified, a runtime version id that differs from the fixed constant means modified, and only
   * then are the recorded dependencies consulted.
   */
  public boolean _caucho_isModified()
  {
    if (_caucho_isDead)
      return true;
    
    if (_caucho_isNotModified)
      return false;
    if (com.caucho.server.util.CauchoSystem.getVersionId() != 516923625575712947L)
      return true;
    
    return _caucho_depends.isModified();
  }

  /**
   * Always returns 0, so no modification time is reported from here.
   */
  public long _caucho_lastModified()
  {
    return 0L;
  }
  @Override
  public void destroy()
  {
      // The flag is set before the superclass teardown, so a concurrent _caucho_isModified call
      // already sees the page as modified.
      _caucho_isDead = true;
      super.destroy();
  }
  /**
   * Called through caucho_init via init(config); adds six file dependencies resolved against
   * appDir and two class dependencies, each paired with a fixed long value, to the shared
   * dependency container.
   */
  public void init(Path appDir)
    throws ServletException
  {
    Path resinHome = com.caucho.server.util.CauchoSystem.getResinHome();
    // Merged in order, the application directory first, then the server home, then the loader's
    // resource path.
    com.caucho.vfs.MergePath mergePath = new com.caucho.vfs.MergePath();
    mergePath.addMergePath(appDir);
    mergePath.addMergePath(resinHome);
    com.caucho.loader.DynamicClassLoader loader;
    // The cast assumes the page was loaded by a DynamicClassLoader; any other loader makes it
    // throw ClassCastException.
    loader = (com.caucho.loader.DynamicClassLoader) getClass().getClassLoader();
    mergePath.addClassPath(loader.getResourcePathSpecificFirst());
      Depend depend;
      depend = new Depend(appDir.lookup("html/taglib/ui/header/init.jsp"),
                               5957714346462635769L, false);
    _caucho_depends.add(depend);
      depend = new Depend(appDir.lookup("html/taglib/init.jsp"),
                               7729365747648356087L, false);
    _caucho_depends.add(depend);
      depend = new Depend(appDir.lookup("html/common/init.jsp"),
                               -3022172792939227056L, false);
    _caucho_depends.add(depend);
      depend = new Depend(appDir.lookup("html/common/init-ext.jsp"),
                               3629350725244133673L, false);
    _caucho_depends.add(depend);
      depend = new Depend(appDir.lookup("html/taglib/init-ext.jsp"),
                               3629350725244133673L, false);
    _caucho_depends.add(depend);
      depend = new Depend(appDir.lookup("WEB-INF/tld/liferay-theme.tld"),
                               8128216743649161219L, false);
    _caucho_depends.add(depend);
    com.caucho.make.ClassDependency classDepend;
    classDepend = new com.caucho.make.ClassDependency("com.liferay.taglib.theme.DefineObjectsTag",
                                                      -4241833970656848088L);
    _caucho_depends.add(classDepend);
    classDepend = new com.caucho.make.ClassDependency("com.liferay.taglib.theme.DefineObjectsTei",
                                                      -4643900385513026711L);
    _caucho_depends.add(classDepend);
  }
  /**
   * Per-request holder: a new TagState is made in each _jspService call, so the single tag
   * instance is never shared across requests.
   */
  static final class TagState {
    private com.liferay.taglib.theme.DefineObjectsTag _jsp_DefineObjectsTag_0;
    /**
     * Lazily creates the tag on first call and returns the same instance afterwards. The page
     * context and parent are only applied at creation: a Tag parent is set directly, a SimpleTag
     * is wrapped in a TagAdapter, and anything else, null included, leaves no parent.
     */
    final com.liferay.taglib.theme.DefineObjectsTag get_jsp_DefineObjectsTag_0(PageContext _jsp_pageContext, JspTag _jsp_parent_tag)
           throws Throwable
    {
      if (_jsp_DefineObjectsTag_0 == null) {
        _jsp_DefineObjectsTag_0 = new com.liferay.taglib.theme.DefineObjectsTag();
        _jsp_DefineObjectsTag_0.setPageContext(_jsp_pageContext);
        if (_jsp_parent_tag instanceof Tag) {
          _jsp_DefineObjectsTag_0.setParent((Tag) _jsp_parent_tag);
        }
        else if (_jsp_parent_tag instanceof SimpleTag) {
          _jsp_DefineObjectsTag_0.setParent(new TagAdapter((SimpleTag) _jsp_parent_tag));
        }
        else {
          _jsp_DefineObjectsTag_0.setParent(null);
        }
      }
      return _jsp_DefineObjectsTag_0;
    }
    /**
     * Safe to call when the tag was never requested, because the null check skips release.
     */
    void release()
    {
      if (_jsp_DefineObjectsTag_0 != null)
        _jsp_DefineObjectsTag_0.release();
    }
  }
  public HashMap<String,Method> _caucho_getFunctionMap()
  {
    return _jsp_functionMap;
  }

  /**
   * Any Exception here, including a servlet context that is not a WebApp, is rethrown wrapped by
   * ConfigException.create.
   */
  public void caucho_init(ServletConfig config)
  {
    try {
      com.caucho.server.webapp.WebApp webApp
        = (com.caucho.server.webapp.WebApp) config.getServletContext();
      init(config);
      // A negative interval from JspManager leaves the container's own check interval in place.
      if (com.caucho.jsp.JspManager.getCheckInterval() >= 0)
        _caucho_depends.setCheckInterval(com.caucho.jsp.JspManager.getCheckInterval());
      // Must be set before the first request, since _jspService allocates and frees page contexts
      // through this manager.
      _jsp_pageManager = webApp.getJspApplicationContext().getPageManager();
      com.caucho.jsp.TaglibManager manager = webApp.getJspApplicationContext().getTaglibManager();
      // Each call registers the functions of one library under its prefix into the static map, so
      // repeated initialization writes into the same map.
      manager.addTaglibFunctions(_jsp_functionMap, "display", "http://displaytag.sf.net");
      manager.addTaglibFunctions(_jsp_functionMap, "c", "http://java.sun.com/jsp/jstl/core");
      manager.addTaglibFunctions(_jsp_functionMap, "fmt", "http://java.sun.com/jsp/jstl/fmt");
      manager.addTaglibFunctions(_jsp_functionMap, "fn", "http://java.sun.com/jsp/jstl/functions");
      manager.addTaglibFunctions(_jsp_functionMap, "sql", "http://java.sun.com/jsp/jstl/sql");
      manager.addTaglibFunctions(_jsp_functionMap, "x", "http://java.sun.com/jsp/jstl/xml");
      manager.addTaglibFunctions(_jsp_functionMap, "portlet", "http://java.sun.com/portlet_2_0");
      manager.addTaglibFunctions(_jsp_functionMap, "aui", "http://liferay.com/tld/aui");
      manager.addTaglibFunctions(_jsp_functionMap, "liferay-ddm", "http://liferay.com/tld/ddm");
      manager.addTaglibFunctions(_jsp_functionMap, "liferay-portlet", "http://liferay.com/tld/portlet");
      manager.addTaglibFunctions(_jsp_functionMap, "liferay-security", "http://liferay.com/tld/security");
      manager.addTaglibFunctions(_jsp_functionMap, "liferay-theme", "http://liferay.com/tld/theme");
      manager.addTaglibFunctions(_jsp_functionMap, "liferay-ui", "http://liferay.com/tld/ui");
      manager.addTaglibFunctions(_jsp_functionMap, "liferay-util", "http://liferay.com/tld/util");
      manager.addTaglibFunctions(_jsp_functionMap, "bean", "http://struts.apache.org/tags-bean");
      manager.addTaglibFunctions(_jsp_functionMap, "bean-el", "http://struts.apache.org/tags-bean-el");
      manager.addTaglibFunctions(_jsp_functionMap, "html", "http://struts.apache.org/tags-html");
      manager.addTaglibFunctions(_jsp_functionMap, "html-el", "http://struts.apache.org/tags-html-el");
      manager.addTaglibFunctions(_jsp_functionMap, "logic", "http://struts.apache.org/tags-logic");
      manager.addTaglibFunctions(_jsp_functionMap, "logic-el", "http://struts.apache.org/tags-logic-el");
      manager.addTaglibFunctions(_jsp_functionMap, "nested", "http://struts.apache.org/tags-nested");
      new com.caucho.jsp.InitPageContextImpl(webApp, this);

    } catch (Exception e) {
      throw ConfigException.create(e);
    }
  }
    
  /**
   * Fixed output fragments, converted once to char arrays so _jspService can write them without
   * building strings per request; all three hold only newline characters.
   */
  private static final char []_jsp_string2;
  private static final char []_jsp_string0;
  private static final char []_jsp_string1;
  static {
    _jsp_string2 = "\n\n\n\n".toCharArray();
    _jsp_string0 = "\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n".toCharArray();
    _jsp_string1 = "\n\n\n\n\n\n".toCharArray();
  }
}
