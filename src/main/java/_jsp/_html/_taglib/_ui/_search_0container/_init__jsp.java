/*
 * Serves one page request. It allocates a page context from the page manager, writes fixed runs of
 * newlines, and runs a define-objects tag. It then reads theme, user, layout and portlet objects,
 * plus the portlet namespace and the current URL, into locals. caucho_init must run before any
 * request is served, because it sets the page manager and fills the shared taglib function map.
 * init(Path) records the page files and tag classes that _caucho_isModified checks to decide
 * whether the page is stale.
 */
package _jsp._html._taglib._ui._search_0container;

import java.lang.reflect.Method;
import java.util.HashMap;

import javax.servlet.ServletConfig;

public class _init__jsp extends com.caucho.jsp.JavaPage
{
  /**
   * Static, so every instance shares one map; caucho_init fills it with the functions of each
   * registered taglib prefix, and _caucho_getFunctionMap hands out this same object.
   */
  private static final java.util.HashMap<String,Method> _jsp_functionMap
    = new java.util.HashMap<String,Method>();
  /**
   * Set only by destroy; once true, _caucho_isModified reports true before any other check.
   */
  private boolean _caucho_isDead;
  /**
   * Set to true by _caucho_setNeverModified whatever argument it gets; while the page is not dead,
   * this skips the version and dependency checks.
   */
  private boolean _caucho_isNotModified;
  /**
   * Stays null until caucho_init runs, and both service and cleanup dereference it, so a request
   * served before initialization fails.
   */
  private com.caucho.jsp.PageManager _jsp_pageManager;
  /**
   * Any Throwable from the inner service goes to the page context's exception handling. The
   * finally block releases the tag state and frees the page context even after a failure, so
   * neither is carried into the next request.
   */
  public void _jspService(javax.servlet.http.HttpServletRequest request,
                          javax.servlet.http.HttpServletResponse response)
    throws java.io.IOException, javax.servlet.ServletException
  {
    // Passing true creates a session when none exists, so every request to this page ends with a
    // session.
    javax.servlet.http.HttpSession session = request.getSession(true);
    com.caucho.server.webapp.WebApp webApp = _caucho_getApplication();
    com.caucho.jsp.PageContextImpl pageContext = _jsp_pageManager.allocatePageContext(this, webApp, request, response, null, session, 8192, true, false);
    TagState _jsp_state = new TagState();

    try {
      _jspService(request, response, pageContext, webApp, session, _jsp_state);
    } catch (Throwable e) {
      pageContext.handlePageException(e);
    } finally {
      _jsp_state.release();
      _jsp_pageManager.freePageContext(pageContext);
    }
  }

  /**
   * Does the rendering. The writer and the EL context both come from the page context allocated by
   * the public overload.
   */
  private void _jspService(javax.servlet.http.HttpServletRequest request,
                           javax.servlet.http.HttpServletResponse response,
                           com.caucho.jsp.PageContextImpl pageContext,
                           javax.servlet.ServletContext application,
                           javax.servlet.http.HttpSession session,
                           TagState _jsp_state)
    throws Throwable
  {
    javax.servlet.jsp.JspWriter out = pageContext.getOut();
    pageContext.getELContext();
    javax.servlet.jsp.tagext.JspTag _jsp_parent_tag = null;

    // Set before any body text is written, so the type and charset apply to the whole response.
    response.setContentType("text/html; charset=UTF-8");
    out.write(_jsp_string0, 0, _jsp_string0.length);
    // The tag is started for its effect on the page context and its return value is ignored; the
    // lookups below run afterward, so they see whatever it has stored.
    _jsp_state.get_jsp_DefineObjectsTag_0(pageContext, _jsp_parent_tag).doStartTag();
    // findAttribute searches the page, request, session and application scopes in that order and
    // yields null when the name is absent; a value of another type makes the cast throw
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
    // These are the standard portlet request and response attributes; both are null when the
    // request is not dispatched through a portlet.
    javax.portlet.PortletRequest portletRequest = (javax.portlet.PortletRequest) request.getAttribute("javax.portlet.request");
    javax.portlet.PortletResponse portletResponse = (javax.portlet.PortletResponse) request.getAttribute("javax.portlet.response");
    // true is passed as the fallback, so namespacing stays enabled unless the attribute says
    // otherwise.
    boolean useNamespace = com.liferay.portal.kernel.util.GetterUtil.getBoolean((java.lang.String) request.getAttribute("aui:form:useNamespace"), true);
    java.lang.String portletNamespace = null;
    // The namespace is computed only inside a portlet with namespacing enabled. With useNamespace
    // false, or no portlet response, it stays null.
    if (portletResponse != null && useNamespace) {
      // An explicit namespace attribute takes precedence, and the response's own namespace is
      // given as the fallback.
      portletNamespace = com.liferay.portal.kernel.util.GetterUtil.getString(request.getAttribute("aui:form:portletNamespace"), portletResponse.getNamespace());
    }
    java.lang.String currentURL = com.liferay.portal.util.PortalUtil.getCurrentURL(request);
    out.write(_jsp_string2, 0, _jsp_string2.length);
  }
  /**
   * Collects the files and classes this page depends on, from init and from _caucho_addDepend;
   * caucho_init sets its check interval.
   */
  private com.caucho.make.DependencyContainer _caucho_depends = new com.caucho.make.DependencyContainer();

  public java.util.ArrayList<com.caucho.vfs.Dependency> _caucho_getDependList()
  {
    return _caucho_depends.getDependencies();
  }

  /**
   * Registers the dependency with the superclass and with the local container, so
   * _caucho_isModified also sees it.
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
   * Checks run in a fixed order: dead returns true, never-modified returns false, a container
   * version id different from the built-in constant returns true, and otherwise the dependency
   * container decides. A destroyed page therefore reports modified even when flagged
   * never-modified.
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
   * Always returns 0 and carries no timestamp.
   */
  public long _caucho_lastModified()
  {
    return 0;
  }

  /**
   * The dead flag is set before delegating, so any modification check from then on reports true.
   */
  public void destroy()
  {
    _caucho_isDead = true;
    super.destroy();
  }

  /**
   * Builds a merge path from the application directory, the container home and the class loader's
   * resource path. It then registers the page and its included files, and the theme tag library
   * descriptor, each with a fixed digest value. The two tag classes are registered last. The class
   * loader cast throws ClassCastException if the loader is another type.
   */
  public void init(com.caucho.vfs.Path appDir)
    throws javax.servlet.ServletException
  {
    com.caucho.vfs.Path resinHome = com.caucho.server.util.CauchoSystem.getResinHome();
    com.caucho.vfs.MergePath mergePath = new com.caucho.vfs.MergePath();
    mergePath.addMergePath(appDir);
    mergePath.addMergePath(resinHome);
    com.caucho.loader.DynamicClassLoader loader;
    loader = (com.caucho.loader.DynamicClassLoader) getClass().getClassLoader();
    mergePath.addClassPath(loader.getResourcePathSpecificFirst());
    com.caucho.vfs.Depend depend;
    // Each path is resolved against appDir, so the application root decides which files are
    // watched.
    depend = new com.caucho.vfs.Depend(appDir.lookup("html/taglib/ui/search_container/init.jsp"), 2492461583071963597L, false);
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
   * Holds the tag handlers for one request. Each handler is created lazily on first use and
   * released once in the service method's finally block.
   */
  static final class TagState {
    private com.liferay.taglib.theme.DefineObjectsTag _jsp_DefineObjectsTag_0;

    /**
     * The first call creates the tag and binds it to the given page context and parent; later
     * calls within the same request return that instance unchanged.
     */
    final com.liferay.taglib.theme.DefineObjectsTag get_jsp_DefineObjectsTag_0(
      javax.servlet.jsp.PageContext pageContext, javax.servlet.jsp.tagext.JspTag _jsp_parent_tag)
      throws Throwable
    {
      if (_jsp_DefineObjectsTag_0 == null) {
        _jsp_DefineObjectsTag_0 = new com.liferay.taglib.theme.DefineObjectsTag();
        _jsp_DefineObjectsTag_0.setPageContext(pageContext);
        // A classic Tag parent is set directly and a SimpleTag parent is wrapped in a TagAdapter;
        // any other value, including the null passed by the service method, leaves the parent
        // null.
        if (_jsp_parent_tag instanceof javax.servlet.jsp.tagext.Tag)
          _jsp_DefineObjectsTag_0.setParent((javax.servlet.jsp.tagext.Tag) _jsp_parent_tag);
        else if (_jsp_parent_tag instanceof javax.servlet.jsp.tagext.SimpleTag)
          _jsp_DefineObjectsTag_0.setParent(new javax.servlet.jsp.tagext.TagAdapter((javax.servlet.jsp.tagext.SimpleTag) _jsp_parent_tag));
        else
          _jsp_DefineObjectsTag_0.setParent(null);
      }
      return _jsp_DefineObjectsTag_0;
    }

    /**
     * Skips tags that were never created during the request.
     */
    void release()
    {
      if (_jsp_DefineObjectsTag_0 != null)
        _jsp_DefineObjectsTag_0.release();
    }
  }
  /**
   * Returns the shared static map itself, not a copy.
   */
  public HashMap<String,Method> _caucho_getFunctionMap()
  {
    return _jsp_functionMap;
  }

  /**
   * Runs init(config) first, then applies the manager's check interval only when it is zero or
   * more. Next it sets the page manager, registers taglib functions by prefix and URI, and
   * initializes the page context support. Any exception is rethrown as a ConfigException.
   */
  public void caucho_init(ServletConfig config)
  {
    try {
      com.caucho.server.webapp.WebApp webApp = (com.caucho.server.webapp.WebApp) config.getServletContext();
      init(config);
      if (com.caucho.jsp.JspManager.getCheckInterval() >= 0)
        _caucho_depends.setCheckInterval(com.caucho.jsp.JspManager.getCheckInterval());
      _jsp_pageManager = webApp.getJspApplicationContext().getPageManager();
      com.caucho.jsp.TaglibManager manager = webApp.getJspApplicationContext().getTaglibManager();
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
      // The constructor is called only for its effect; the object is not kept.
      new com.caucho.jsp.InitPageContextImpl(webApp, this);
    } catch (Exception e) {
      throw com.caucho.config.ConfigException.create(e);
    }
  }

  /**
   * Text is kept as char arrays built once at class load, so each request writes it with
   * write(char[], int, int) and no per-request string conversion.
   */
  private static final char []_jsp_string2;
  private static final char []_jsp_string0;
  private static final char []_jsp_string1;
  static {
    _jsp_string2 = "\n\n".toCharArray();
    _jsp_string0 = "\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n".toCharArray();
    _jsp_string1 = "\n\n\n\n\n\n".toCharArray();
  }
}
