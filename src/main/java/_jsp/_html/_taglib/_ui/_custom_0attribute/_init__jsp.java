/*
 * Renders an included JSP that sets up shared page variables: it sets the UTF-8 HTML content type,
 * writes fixed runs of blank lines, runs a theme define-objects tag and copies the objects it
 * publishes into locals, then derives a portlet namespace and the current URL. The servlet
 * container calls caucho_init first, which supplies the page manager and fills the static function
 * map; each request then enters the public _jspService. Per-request tag instances live in a
 * TagState that is released after every request, and isModified decides from registered file and
 * class dependencies whether the page must be reloaded.
 */
package _jsp._html._taglib._ui._custom_0attribute;

import com.caucho.config.ConfigException;
import com.caucho.jsp.JavaPage;
import com.caucho.jsp.JspManager;
import com.caucho.jsp.PageContextImpl;
import com.caucho.jsp.PageManager;
import com.caucho.loader.DynamicClassLoader;
import com.caucho.make.DependencyContainer;
import com.caucho.server.util.CauchoSystem;
import com.caucho.server.webapp.WebApp;
import com.caucho.vfs.Depend;
import com.caucho.vfs.Dependency;
import com.caucho.vfs.Path;
import com.caucho.vfs.PersistentDependency;
import com.liferay.portal.kernel.util.GetterUtil;
import com.liferay.portal.model.Account;
import com.liferay.portal.model.ColorScheme;
import com.liferay.portal.model.Company;
import com.liferay.portal.model.Contact;
import com.liferay.portal.model.Layout;
import com.liferay.portal.model.LayoutTypePortlet;
import com.liferay.portal.model.Theme;
import com.liferay.portal.model.User;
import com.liferay.portal.security.permission.PermissionChecker;
import com.liferay.portal.theme.PortletDisplay;
import com.liferay.portal.theme.ThemeDisplay;
import com.liferay.portal.util.PortalUtil;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;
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
import javax.servlet.jsp.tagext.TagAdapter;

public class _init__jsp extends JavaPage
{
  /**
   * Static, so every instance shares one map; caucho_init adds the functions of each registered
   * tag library prefix to it.
   */
  private static final HashMap<String,Method> functionMap = new HashMap();

  private boolean _caucho_isDead;
  private boolean _caucho_isNotModified;
  /**
   * Null until caucho_init runs, so a request served before initialisation would fail when it
   * allocates a page context.
   */
  private PageManager _jsp_pageManager;
  
  /**
   * Allocates a session-bound page context with an 8192-char buffer and autoflush on, then
   * delegates. Any Throwable goes to handlePageException; the finally block releases tags before
   * the context is freed, so the tags never outlive their context.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException
  {
    HttpSession session = request.getSession(true);
    WebApp app = _caucho_getApplication();
    PageContextImpl pageContext = _jsp_pageManager.allocatePageContext(this, app, request, response, null, session, 8192, true, false);

    TagState _jsp_state = new TagState();
    
    try {
      _jspService(request, response, pageContext, app, session, _jsp_state);
    } catch (Throwable e) {
      pageContext.handlePageException(e);
    } finally {
      _jsp_state.release();
      _jsp_pageManager.freePageContext(pageContext);
    }
  }
  
  private void _jspService(HttpServletRequest request, 
                           HttpServletResponse response,
                           PageContextImpl pageContext,
                           final ServletContext application,
                           final HttpSession session,
                           TagState _jsp_state)
    throws Throwable
  {
    JspWriter out = pageContext.getOut();
    // Called for its effect of creating the EL context before any tag runs; the returned value is
    // not kept.
    pageContext.getELContext();
    JspTag _jsp_parent_tag = null;

    
response.setContentType("text/html; charset=UTF-8");


    out.write(_jsp_string0, 0, _jsp_string0.length);


    // Only the start tag runs; it places the theme objects into the page context, so it must come
    // before the findAttribute lookups below.
    _jsp_state.getDefineObjectsTag(pageContext, _jsp_parent_tag)
    .doStartTag();

    // findAttribute searches page, request, session and application scope in that order; any
    // attribute the tag did not set yields null here rather than an error.
    ThemeDisplay themeDisplay = (ThemeDisplay) pageContext.findAttribute("themeDisplay");
    Company company = (Company) pageContext.findAttribute("company");
    Account account = (Account) pageContext.findAttribute("account");
    User user = (User) pageContext.findAttribute("user");
    User realUser = (User) pageContext.findAttribute("realUser");
    Contact contact = (Contact) pageContext.findAttribute("contact");
    Layout layout = (Layout) pageContext.findAttribute("layout");
    List layouts = (List) pageContext.findAttribute("layouts");
    Long plid = (Long) pageContext.findAttribute("plid");
    LayoutTypePortlet layoutTypePortlet = (LayoutTypePortlet) pageContext.findAttribute("layoutTypePortlet");
    Long scopeGroupId = (Long) pageContext.findAttribute("scopeGroupId");
    PermissionChecker permissionChecker = (PermissionChecker) pageContext.findAttribute("permissionChecker");
    Locale locale = (Locale) pageContext.findAttribute("locale");
    TimeZone timeZone = (TimeZone) pageContext.findAttribute("timeZone");
    Theme theme = (Theme) pageContext.findAttribute("theme");
    ColorScheme colorScheme = (ColorScheme) pageContext.findAttribute("colorScheme");
    PortletDisplay portletDisplay = (PortletDisplay) pageContext.findAttribute("portletDisplay");
    Long portletGroupId = (Long) pageContext.findAttribute("portletGroupId");

    out.write(_jsp_string1, 0, _jsp_string1.length);


PortletRequest portletRequest = (PortletRequest)request.getAttribute("javax.portlet.request");
PortletResponse portletResponse = (PortletResponse)request.getAttribute("javax.portlet.response");

String namespace = "";
// The flag defaults to true when the request attribute is absent, so namespacing is on unless a
// caller sets it to false.
boolean useNamespace = GetterUtil.getBoolean((String)request.getAttribute("aui:form:useNamespace"), true);

// The namespace stays empty outside a portlet request or when namespacing is off. Otherwise an
// explicit aui:form:portletNamespace attribute wins over the response's own namespace, e.g.
// attribute absent and response namespace "_p_" gives "_p_".
if ((portletResponse != null) && useNamespace) {
	namespace = GetterUtil.getString(request.getAttribute("aui:form:portletNamespace"), portletResponse.getNamespace());
}

String currentURL = PortalUtil.getCurrentURL(request);

    out.write(_jsp_string2, 0, _jsp_string2.length);

  }

  /**
   * Holds every file and class dependency that init registers; isModified consults it.
   */
  private DependencyContainer _caucho_depends = new DependencyContainer();
  
  public ArrayList<Dependency> _caucho_getDependList()
  {
    return _caucho_depends.getDependencies();
  }
  
  /**
   * Records the dependency both in the superclass and in the local container, so isModified sees
   * it as well.
   */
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
   * Checks in a fixed order: a destroyed page always reports modified, the never-modified flag
   * then short-circuits to false, a server version id other than the embedded constant forces a
   * reload, and only then are the file and class dependencies checked.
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

  public long _caucho_lastModified()
  {
    return 0;
  }

  public void destroy()
  {
    // Set before super.destroy so that any later isModified call reports true.
    _caucho_isDead = true;
    super.destroy();
  }
  
  
  /**
   * Registers each included source file with a fixed digest so edits to any of them mark this page
   * stale, plus the tag and TEI classes it depends on.
   */
  public void init(Path appDir)
    throws ServletException
  {
    Path resinHome = CauchoSystem.getResinHome();
    com.caucho.vfs.MergePath mergePath = new com.caucho.vfs.MergePath();
    mergePath.addMergePath(appDir);
    mergePath.addMergePath(resinHome);
    mergePath.addClassPath(((DynamicClassLoader) getClass().getClassLoader()).getResourcePathSpecificFirst());
    Depend depend;
    depend = new com.caucho.vfs.Depend(appDir.lookup("html/taglib/ui/custom_attribute/init.jsp"), 5474316292698255648L, false);
    _caucho_depends.add(depend);
    depend = new com.caucho.vfs.Depend(appDir.lookup("html/taglib/init.jsp"), 7729365747648356087L, false);
    _caucho_depends.add(depend);
    depend = new com.caucho.vfs.Depend(appDir.lookup("html/common/init.jsp"), -3022172792939227056L, false);
    _caucho_depends.add(depend);
    depend = new com.caucho.vfs.Depend(appDir.lookup("html/common/init-ext.jsp"), 3629350725244133673L, false);
    _caucho_depends.add(depend);
    depend = new com.caucho.vfs.Depend(appDir.lookup("html/taglib/init-ext.jsp"), 3629350725244133673L, false);
    _caucho_depends.add(depend);
    depend = new com.caucho.vfs.Depend(appDir.lookup("WEB-INF/tld/liferay-theme.tld"), 8128216743649161219L, false);
    _caucho_depends.add(depend);
    _caucho_depends.add(new com.caucho.make.ClassDependency("com.liferay.taglib.theme.DefineObjectsTag", -4241833970656848088L));
    _caucho_depends.add(new com.caucho.make.ClassDependency("com.liferay.taglib.theme.DefineObjectsTei", -4643900385513026711L));
  }
  /**
   * Holds the tag handlers of one request; a new instance is built per request in _jspService.
   */
  static final class TagState {
    private com.liferay.taglib.theme.DefineObjectsTag _jsp_tag0;
   /**
    * Creates the tag lazily on first use and reuses it afterwards. A classic Tag parent is set
    * directly, a SimpleTag parent is wrapped in a TagAdapter, and anything else, including the
    * null passed here, leaves no parent.
    */
   final com.liferay.taglib.theme.DefineObjectsTag getDefineObjectsTag(PageContext pageContext, JspTag parent)
  throws Throwable
  {
    if (_jsp_tag0 == null) {
      _jsp_tag0 = new com.liferay.taglib.theme.DefineObjectsTag();
      _jsp_tag0.setPageContext(pageContext);
    if (parent instanceof javax.servlet.jsp.tagext.Tag)
      _jsp_tag0.setParent((javax.servlet.jsp.tagext.Tag) parent);
    else if (parent instanceof SimpleTag)
      _jsp_tag0.setParent(new TagAdapter((SimpleTag) parent));
    else
      _jsp_tag0.setParent(null);
    }
    return _jsp_tag0;
  }

    /**
     * Releases only a tag that was actually created, so a request that failed before reaching the
     * tag does not touch it.
     */
    final void release()
    {
      if (_jsp_tag0 != null)
      _jsp_tag0.release();
    }
  }

  private static final char []_jsp_string0, _jsp_string2, _jsp_string1;
  static {
    // Each constant holds only newline characters, the whitespace between directives; they are
    // written as char arrays to skip string conversion per request.
    _jsp_string0 = "\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n".toCharArray();
    _jsp_string2 = "\n\n\n\n".toCharArray();
    _jsp_string1 = "\n\n\n\n\n\n".toCharArray();
  }
  
  public HashMap<String,Method> _caucho_getFunctionMap()
  {
    return functionMap;
  }
  
  /**
   * Must run before any request: it initialises the servlet, applies the manager's check interval
   * only when that value is non-negative, and obtains the page manager. Any exception is rethrown
   * wrapped by ConfigException.create, so a failed start surfaces as a configuration error.
   */
  public void caucho_init(ServletConfig config)
  {
    try {
      WebApp webApp = (WebApp) config.getServletContext();
      init(config);
      if (JspManager.getCheckInterval() >= 0)
        _caucho_depends.setCheckInterval(JspManager.getCheckInterval());

      _jsp_pageManager = webApp.getJspApplicationContext().getPageManager();

    com.caucho.jsp.TaglibManager manager = webApp.getJspApplicationContext().getTaglibManager();
    // Each call maps a prefix to a library URI and adds that library's EL functions to the shared
    // map.
    manager.addTaglibFunctions(functionMap, "display", "http://displaytag.sf.net");
    manager.addTaglibFunctions(functionMap, "c", "http://java.sun.com/jsp/jstl/core");
    manager.addTaglibFunctions(functionMap, "fmt", "http://java.sun.com/jsp/jstl/fmt");
    manager.addTaglibFunctions(functionMap, "fn", "http://java.sun.com/jsp/jstl/functions");
    manager.addTaglibFunctions(functionMap, "sql", "http://java.sun.com/jsp/jstl/sql");
    manager.addTaglibFunctions(functionMap, "x", "http://java.sun.com/jsp/jstl/xml");
    manager.addTaglibFunctions(functionMap, "portlet", "http://java.sun.com/portlet_2_0");
    manager.addTaglibFunctions(functionMap, "aui", "http://liferay.com/tld/aui");
    manager.addTaglibFunctions(functionMap, "liferay-ddm", "http://liferay.com/tld/ddm");
    manager.addTaglibFunctions(functionMap, "liferay-portlet", "http://liferay.com/tld/portlet");
    manager.addTaglibFunctions(functionMap, "liferay-security", "http://liferay.com/tld/security");
    manager.addTaglibFunctions(functionMap, "liferay-theme", "http://liferay.com/tld/theme");
    manager.addTaglibFunctions(functionMap, "liferay-ui", "http://liferay.com/tld/ui");
    manager.addTaglibFunctions(functionMap, "liferay-util", "http://liferay.com/tld/util");
    manager.addTaglibFunctions(functionMap, "bean", "http://struts.apache.org/tags-bean");
    manager.addTaglibFunctions(functionMap, "bean-el", "http://struts.apache.org/tags-bean-el");
    manager.addTaglibFunctions(functionMap, "html", "http://struts.apache.org/tags-html");
    manager.addTaglibFunctions(functionMap, "html-el", "http://struts.apache.org/tags-html-el");
    manager.addTaglibFunctions(functionMap, "logic", "http://struts.apache.org/tags-logic");
    manager.addTaglibFunctions(functionMap, "logic-el", "http://struts.apache.org/tags-logic-el");
    manager.addTaglibFunctions(functionMap, "nested", "http://struts.apache.org/tags-nested");
    
    // Constructed only for the side effects of its constructor on the web app and this page; the
    // object itself is not stored.
    new com.caucho.jsp.InitPageContextImpl(webApp, this);
    } catch (Exception e) {
      throw ConfigException.create(e);
    }
  }

}
