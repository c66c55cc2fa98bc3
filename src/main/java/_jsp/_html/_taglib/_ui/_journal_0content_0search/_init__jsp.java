/*
 * Serves a page fragment that publishes the portal's theme objects into page scope and works out
 * the portlet namespace and current URL, while writing only newline characters to the response.
 * The public _jspService creates a fresh TagState per request, and the private _jspService runs
 * DefineObjectsTag, reads each published object back with findAttribute and derives the namespace.
 * caucho_init must run before any request, because it sets the page manager that both service
 * methods depend on and fills the shared static function map. init(appDir) and _caucho_addDepend
 * register file and class dependencies, which _caucho_isModified consults, together with the dead
 * and never-modified flags.
 */
package _jsp._html._taglib._ui._journal_0content_0search;

import com.caucho.make.DependencyContainer;
import com.liferay.portal.kernel.util.GetterUtil;
import com.liferay.portal.util.PortalUtil;

import javax.servlet.jsp.PageContext;

@SuppressWarnings("serial")
public class _init__jsp extends com.caucho.jsp.JavaPage
{
  /**
   * Static, so one map is shared by every instance; caucho_init fills it from the prefix and URI
   * pairs it lists, and _caucho_getFunctionMap hands it out.
   */
  private static final java.util.HashMap<String,java.lang.reflect.Method> _jsp_functionMap = new java.util.HashMap<String,java.lang.reflect.Method>();

  /**
   * Set by destroy; once true, _caucho_isModified reports true before any other check.
   */
  private boolean _caucho_isDead;
  /**
   * Once set, _caucho_isModified reports false unless the page is also dead.
   */
  private boolean _caucho_isNotModified;
  /**
   * Assigned in caucho_init; until then it is null, so a request arriving first would fail when it
   * allocates its page context.
   */
  private com.caucho.jsp.PageManager _caucho_pageManager;

  public void _jspService(javax.servlet.http.HttpServletRequest request,
                          javax.servlet.http.HttpServletResponse response)
    throws java.io.IOException, javax.servlet.ServletException
  {
    // Passing true creates a session when the request has none, so session is never null here.
    javax.servlet.http.HttpSession session = request.getSession(true);
    com.caucho.server.webapp.WebApp _jsp_application = _caucho_getApplication();
    com.caucho.jsp.PageContextImpl pageContext = _caucho_pageManager.allocatePageContext(this, _jsp_application, request, response, null, session, 8192, true, false);


    // A new TagState per request means tag instances are never shared between concurrent requests.
    TagState _jsp_tagState = new TagState();
    try {
      _jspService(request, response,
                  pageContext, _jsp_application, session, _jsp_tagState);
    } catch (Throwable e) {
      pageContext.handlePageException(e);
    } finally {
      _jsp_tagState.release();
      _caucho_pageManager.freePageContext(pageContext);
    }
  }

  private void _jspService(javax.servlet.http.HttpServletRequest request,
                          javax.servlet.http.HttpServletResponse response,
                          com.caucho.jsp.PageContextImpl pageContext,
                          javax.servlet.ServletContext application,
                          javax.servlet.http.HttpSession session,
                          TagState _jsp_tagState)
    throws Throwable
  {

    javax.servlet.jsp.JspWriter out = pageContext.getOut();

    pageContext.getELContext();

    javax.servlet.jsp.tagext.JspTag _jsp_parent_tag = null;

    // The content type is set before the first write to out.
    response.setContentType("text/html; charset=UTF-8");
    out.write(_jsp_string0, 0, _jsp_string0.length);
    // With a null parent, TagState sets the tag's parent to null.
    com.liferay.taglib.theme.DefineObjectsTag defineObjectsTag
      = _jsp_tagState.getDefineObjectsTag(pageContext, _jsp_parent_tag);
    // Only doStartTag is called; the values read below come back through findAttribute, which
    // searches the page, request, session and application scopes in turn and yields null if none
    // holds the name.
    defineObjectsTag.doStartTag();

    // A missing attribute just leaves the local null, but an attribute of another type throws
    // ClassCastException, which reaches handlePageException.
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

// Both portlet objects are null when the request was not dispatched through a portlet.
javax.portlet.PortletRequest portletRequest = (javax.portlet.PortletRequest)request.getAttribute("javax.portlet.request");

javax.portlet.PortletResponse portletResponse = (javax.portlet.PortletResponse)request.getAttribute("javax.portlet.response");

String namespace = "";

// When the attribute is absent, the default of true passed here applies, so namespacing is on
// unless explicitly turned off.
boolean useNamespace = GetterUtil.getBoolean((String)request.getAttribute("aui:form:useNamespace"), true);

// Without a portlet response, or with namespacing off, namespace stays the empty string; otherwise
// an explicit aui:form:portletNamespace attribute wins over the response's own namespace.
if ((portletResponse != null) && useNamespace) {
  namespace = GetterUtil.getString(request.getAttribute("aui:form:portletNamespace"), portletResponse.getNamespace());
}

String currentURL = PortalUtil.getCurrentURL(request);
out.write(_jsp_string2, 0, _jsp_string2.length);

String journalContentSearchNamespace = "_77_";
  }

  /**
   * Holds the dependencies added in init and through _caucho_addDepend; _caucho_isModified and the
   * check interval set in caucho_init both act on it.
   */
  private DependencyContainer _caucho_depends = new DependencyContainer();

  public java.util.ArrayList<com.caucho.vfs.Dependency>
  _caucho_getDependList()
  {
    return _caucho_depends.getDependencies();
  }

  /**
   * Each dependency goes both to the superclass and to the local container, so
   * _caucho_getDependList and _caucho_isModified see it too.
   */
  public void _caucho_addDepend(com.caucho.vfs.PersistentDependency depend)
  {
    super._caucho_addDepend(depend);
    _caucho_depends.add(depend);
  }
  
  protected void _caucho_setNeverModified(boolean isNotModified)
  {
    _caucho_isNotModified = true;
  }

  /**
   * Checks run in a fixed order: the dead flag, then the never-modified flag, then a comparison of
   * the runtime version id with a fixed constant, and only then the registered dependencies.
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

  /**
   * The dead flag is set before the superclass teardown, so a later modification check reports
   * true.
   */
  public void destroy()
  {
      _caucho_isDead = true;
    super.destroy();
  }

  public void init(com.caucho.vfs.Path appDir)
    throws javax.servlet.ServletException
  {
    com.caucho.vfs.Path resinHome = com.caucho.server.util.CauchoSystem.getResinHome();
    com.caucho.vfs.MergePath mergePath = new com.caucho.vfs.MergePath();
    mergePath.addMergePath(appDir);
    mergePath.addMergePath(resinHome);
    com.caucho.loader.DynamicClassLoader loader;
    // The cast requires the class to be loaded by a DynamicClassLoader; any other loader makes
    // init throw ClassCastException.
    loader = (com.caucho.loader.DynamicClassLoader) getClass().getClassLoader();
    mergePath.addClassPath(loader.getResourcePathSpecificFirst());

    com.caucho.vfs.Depend depend;

    // Each Depend pairs a path under appDir with its own fixed constant; these entries are what
    // the dependency check in _caucho_isModified examines.
    depend = new com.caucho.vfs.Depend(appDir.lookup("html/taglib/ui/journal_content_search/init.jsp"), -1335027076049063310L, false);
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

    // Class dependencies cover the tag class and its companion Tei class, alongside the file
    // entries above.
    _caucho_depends.add(new com.caucho.make.ClassDependency("com.liferay.taglib.theme.DefineObjectsTag", -4241833970656848088L));
    _caucho_depends.add(new com.caucho.make.ClassDependency("com.liferay.taglib.theme.DefineObjectsTei", -4643900385513026711L));
  }

  /**
   * Holds at most one DefineObjectsTag, created lazily on first request and reused for the rest of
   * that TagState's life.
   */
  static final class TagState
  {
      private com.liferay.taglib.theme.DefineObjectsTag _jsp_defineObjectsTag;

    final com.liferay.taglib.theme.DefineObjectsTag getDefineObjectsTag(PageContext pageContext, javax.servlet.jsp.tagext.JspTag parent)
      throws Throwable
    {
      // The page context and parent are applied only when the tag is first created; later calls
      // return the same instance unchanged.
      if (_jsp_defineObjectsTag == null) {
        _jsp_defineObjectsTag = new com.liferay.taglib.theme.DefineObjectsTag();
        _jsp_defineObjectsTag.setPageContext(pageContext);
        // A classic Tag parent is used directly, a SimpleTag parent is wrapped in a TagAdapter,
        // and anything else, null included, leaves the parent null.
        if (parent instanceof javax.servlet.jsp.tagext.Tag)
          _jsp_defineObjectsTag.setParent((javax.servlet.jsp.tagext.Tag) parent);
        else if (parent instanceof javax.servlet.jsp.tagext.SimpleTag)
          _jsp_defineObjectsTag.setParent(new javax.servlet.jsp.tagext.TagAdapter((javax.servlet.jsp.tagext.SimpleTag) parent));
        else
          _jsp_defineObjectsTag.setParent(null);
      }

      return _jsp_defineObjectsTag;
    }

    void release()
    {
      // Skipped when the tag was never created, so releasing an unused TagState is harmless.
      if (_jsp_defineObjectsTag != null)
        _jsp_defineObjectsTag.release();
    }
  }

  public java.util.HashMap<String,java.lang.reflect.Method> _caucho_getFunctionMap()
  {
    return _jsp_functionMap;
  }

  /**
   * Order matters: servlet init, then the page manager, then the check interval and the function
   * map; any Exception is rethrown wrapped by ConfigException.create.
   */
  public void caucho_init(javax.servlet.ServletConfig config)
  {
    try {
      com.caucho.server.webapp.WebApp webApp
        = (com.caucho.server.webapp.WebApp) config.getServletContext();
      init(config);
      _caucho_pageManager = webApp.getJspApplicationContext().getPageManager();
      long checkInterval = com.caucho.jsp.JspManager.getCheckInterval();
      // A negative interval leaves the dependency container's own check interval in place.
      if (checkInterval >= 0)
        _caucho_depends.setCheckInterval(checkInterval);

      com.caucho.jsp.TaglibManager manager = webApp.getJspApplicationContext().getTaglibManager();
      // Each call merges the functions of one tag library, keyed by its prefix, into the shared
      // static map.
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
      throw com.caucho.config.ConfigException.create(e);
    }
  }

  /**
   * All three arrays hold only newline characters and are written in full with out.write.
   */
  private final static char []_jsp_string2;
  private final static char []_jsp_string0;
  private final static char []_jsp_string1;
  static {
    _jsp_string2 = "\n\n\n\n".toCharArray();
    _jsp_string0 = "\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n".toCharArray();
    _jsp_string1 = "\n\n\n\n\n\n".toCharArray();
  }
}
