/*
 * Renders the breadcrumb tag's shared setup for one request: it writes whitespace-only template
 * text and runs a define-objects tag so theme objects become page attributes. It then reads those
 * objects into locals, works out the portlet namespace and current URL, and reads the breadcrumb
 * string from a request attribute. The public _jspService allocates a page context and a TagState,
 * delegates to the private overload, and in its finally block releases the tags and frees the
 * context. caucho_init must run before any request, because it is the only place _jsp_pageManager
 * is set. init registers the file and class dependencies that _caucho_isModified consults.
 */
package _jsp._html._taglib._ui._breadcrumb;

import com.liferay.portal.kernel.util.GetterUtil;

@SuppressWarnings({"unused","unchecked","deprecation"})
public class _init__jsp extends com.caucho.jsp.JavaPage {
  // Static, so every instance of this page shares it; caucho_init fills it with the EL functions
  // of each registered taglib prefix, and _caucho_getFunctionMap hands it out.
  private static final java.util.HashMap<String,java.lang.reflect.Method> _jsp_functionMap = new java.util.HashMap<String,java.lang.reflect.Method>();
  // Set only by destroy; once true, _caucho_isModified reports true before any other check.
  private boolean _caucho_isDead;
  // Once set, _caucho_isModified reports false unless the page is dead, skipping the version and
  // dependency checks.
  private boolean _caucho_isNotModified;

  // Stays null until caucho_init runs, so serving a request before then fails at
  // allocatePageContext.
  private com.caucho.jsp.PageManager _jsp_pageManager;

  public void _jspService(javax.servlet.http.HttpServletRequest request,
                          javax.servlet.http.HttpServletResponse response)
    throws java.io.IOException, javax.servlet.ServletException
  {
    // Passing true creates a session when the request has none, so session is never null here.
    javax.servlet.http.HttpSession session = request.getSession(true);
    com.caucho.server.webapp.WebApp application = _caucho_getApplication();
    // Every context allocated here is returned through freePageContext in the finally block below,
    // even when the page throws.
    com.caucho.jsp.PageContextImpl pageContext = _jsp_pageManager.allocatePageContext(this, application, request, response, null, session, 8192, true, false);


    // A new TagState per request keeps tag handlers out of reach of concurrent requests on the
    // same page instance.
    TagState tagState = new TagState();

    try {
      // Any Throwable from the page body, checked or not, goes to handlePageException instead of
      // escaping this method.
      _jspService(request, response, pageContext, application, session, tagState);
    } catch (Throwable e) {
      pageContext.handlePageException(e);
    } finally {
      // Tags are released before the context is freed, so their release runs while the page
      // context they hold is still allocated.
      tagState.release();
      _jsp_pageManager.freePageContext(pageContext);
    }
  }

  private void _jspService(javax.servlet.http.HttpServletRequest request,
                           javax.servlet.http.HttpServletResponse response,
                           com.caucho.jsp.PageContextImpl pageContext,
                           javax.servlet.ServletContext application,
                           javax.servlet.http.HttpSession session,
                           TagState tagState)
    throws Throwable
  {
    javax.servlet.jsp.JspWriter out = pageContext.getOut();
    pageContext.getELContext();
    // With no enclosing tag, the define-objects handler below ends up with setParent(null).
    javax.servlet.jsp.tagext.JspTag _caucho_parent_tag = null;

    // Set before any output so the header and charset apply to everything written through out.
    response.setContentType("text/html; charset=UTF-8");

    out.write(_jsp_string0, 0, _jsp_string0.length);
    com.liferay.taglib.theme.DefineObjectsTag _jsp_tag1 = tagState.get_jsp_DefineObjectsTag_0(pageContext, _caucho_parent_tag);
    // doStartTag must run before the findAttribute calls below, because those lookups read the
    // attributes it defines; an attribute that is absent gives null, and casting null succeeds.
    _jsp_tag1.doStartTag();
    com.liferay.portal.theme.ThemeDisplay themeDisplay = (com.liferay.portal.theme.ThemeDisplay) pageContext.findAttribute("themeDisplay");
    com.liferay.portal.model.Company company = (com.liferay.portal.model.Company) pageContext.findAttribute("company");
    com.liferay.portal.model.Account account = (com.liferay.portal.model.Account) pageContext.findAttribute("account");
    com.liferay.portal.model.User user = (com.liferay.portal.model.User) pageContext.findAttribute("user");
    com.liferay.portal.model.User realUser = (com.liferay.portal.model.User) pageContext.findAttribute("realUser");
    com.liferay.portal.model.Contact contact = (com.liferay.portal.model.Contact) pageContext.findAttribute("contact");
    com.liferay.portal.model.Layout layout = (com.liferay.portal.model.Layout) pageContext.findAttribute("layout");
    java.util.List layouts = (java.util.List) pageContext.findAttribute("layouts");
    // Boxed Long types mean plid, scopeGroupId and portletGroupId are null rather than zero when
    // the attribute is missing.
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
 // Both portlet objects are null when the request carries no portlet attributes, which leaves
 // namespace unchanged below.
 javax.portlet.PortletRequest portletRequest = (javax.portlet.PortletRequest) request.getAttribute("javax.portlet.request");
javax.portlet.PortletResponse portletResponse = (javax.portlet.PortletResponse) request.getAttribute("javax.portlet.response");

String namespace = "";
// Namespacing defaults to on when the useNamespace attribute is absent. With no portlet response,
// namespace stays the empty string.
boolean useNamespace = GetterUtil.getBoolean((java.lang.String) request.getAttribute("aui:form:useNamespace"), true);
// An aui:form:portletNamespace request attribute overrides the response's own namespace; for
// example, with no such attribute and a response namespace of _abc_, namespace becomes _abc_.
if ((portletResponse != null) && useNamespace) {
namespace = GetterUtil.getString(request.getAttribute("aui:form:portletNamespace"), portletResponse.getNamespace());
}

java.lang.String currentURL = com.liferay.portal.util.PortalUtil.getCurrentURL(request);


    out.write(_jsp_string2, 0, _jsp_string2.length);
 // GetterUtil.getString maps a null attribute to its default string, so breadcrumbString is never
 // null afterwards.
 String breadcrumbString = (String)request.getAttribute("liferay-ui:breadcrumb:breadcrumbString"); breadcrumbString = GetterUtil.getString(breadcrumbString); 
  }

  // Collects the dependencies registered by init and _caucho_addDepend; _caucho_isModified asks it
  // whether any has changed.
  private com.caucho.make.DependencyContainer _caucho_depends = new com.caucho.make.DependencyContainer();

  public java.util.ArrayList<com.caucho.vfs.Dependency> _caucho_getDependList()
  {
    return _caucho_depends.getDependencies();
  }

  // Registers the dependency both with the superclass and with the local container, so
  // _caucho_isModified also sees it.
  public void _caucho_addDepend(com.caucho.vfs.PersistentDependency depend)
  {
    super._caucho_addDepend(depend);
    _caucho_depends.add(depend);
  }

  protected void _caucho_setNeverModified(boolean isNotModified)
  {
    _caucho_isNotModified = true;
  }

  // The order of checks sets precedence: a destroyed page reports modified even when the
  // never-modified flag is set, and that flag in turn skips the version and dependency checks.
  public boolean _caucho_isModified()
  {
    if (_caucho_isDead)
      return true;

    if (_caucho_isNotModified)
      return false;

    // Compares the runtime's version id with a fixed constant; any mismatch counts as modified,
    // whatever the dependencies say.
    if (com.caucho.server.util.CauchoSystem.getVersionId() != 516923625575712947L)
      return true;
    return _caucho_depends.isModified();
  }

  public long _caucho_lastModified()
  {
    return 0;
  }

  // The dead flag is set before super.destroy, so modification checks already report true while
  // destruction is in progress.
  public void destroy()
  {
      _caucho_isDead = true;
      super.destroy();
  }

  public void init(com.caucho.vfs.Path appDir)
    throws javax.servlet.ServletException
  {
    com.caucho.vfs.Path resinHome = com.caucho.server.util.CauchoSystem.getResinHome();
    com.caucho.vfs.MergePath _jsp_includePath = new com.caucho.vfs.MergePath();
    _jsp_includePath.addMergePath(appDir);
    _jsp_includePath.addMergePath(resinHome);
    _jsp_includePath.addClassPath(((com.caucho.loader.DynamicClassLoader) getClass().getClassLoader()).getResourcePathSpecificFirst());
    com.caucho.vfs.Depend _caucho_depend;
    // Each source file under appDir and the theme TLD become a Depend with a fixed long value; a
    // change reported by any of them makes _caucho_isModified return true.
    _caucho_depend = new com.caucho.vfs.Depend(appDir.lookup("html/taglib/ui/breadcrumb/init.jsp"), -8715425405864125837L, false);
    _caucho_depends.add(_caucho_depend);
    _caucho_depend = new com.caucho.vfs.Depend(appDir.lookup("html/taglib/init.jsp"), 7729365747648356087L, false);
    _caucho_depends.add(_caucho_depend);
    _caucho_depend = new com.caucho.vfs.Depend(appDir.lookup("html/common/init.jsp"), -3022172792939227056L, false);
    _caucho_depends.add(_caucho_depend);
    _caucho_depend = new com.caucho.vfs.Depend(appDir.lookup("html/common/init-ext.jsp"), 3629350725244133673L, false);
    _caucho_depends.add(_caucho_depend);
    _caucho_depend = new com.caucho.vfs.Depend(appDir.lookup("html/taglib/init-ext.jsp"), 3629350725244133673L, false);
    _caucho_depends.add(_caucho_depend);
    _caucho_depend = new com.caucho.vfs.Depend(appDir.lookup("WEB-INF/tld/liferay-theme.tld"), 8128216743649161219L, false);
    _caucho_depends.add(_caucho_depend);
    // The define-objects tag class and its companion class are tracked too, so changes to those
    // classes are also seen through _caucho_depends.
    _caucho_depends.add(new com.caucho.make.ClassDependency("com.liferay.taglib.theme.DefineObjectsTag", -4241833970656848088L));
    _caucho_depends.add(new com.caucho.make.ClassDependency("com.liferay.taglib.theme.DefineObjectsTei", -4643900385513026711L));
  }

  // Per-request holder of tag handlers; getters create each handler lazily, and release frees only
  // the handlers that were created.
  static final class TagState {

  private com.liferay.taglib.theme.DefineObjectsTag _jsp_DefineObjectsTag_0;
  final com.liferay.taglib.theme.DefineObjectsTag get_jsp_DefineObjectsTag_0(javax.servlet.jsp.PageContext pageContext, javax.servlet.jsp.tagext.JspTag _jsp_parentTag) 
    throws Throwable
  {
    // Created once per TagState; later calls return the same handler, keeping the page context and
    // parent from the first call.
    if (_jsp_DefineObjectsTag_0 == null) {
      _jsp_DefineObjectsTag_0 = new com.liferay.taglib.theme.DefineObjectsTag();
      _jsp_DefineObjectsTag_0.setPageContext(pageContext);
        
      if (_jsp_parentTag instanceof javax.servlet.jsp.tagext.Tag)
        _jsp_DefineObjectsTag_0.setParent((javax.servlet.jsp.tagext.Tag) _jsp_parentTag);
      else if (_jsp_parentTag instanceof javax.servlet.jsp.tagext.SimpleTag)
        _jsp_DefineObjectsTag_0.setParent(new javax.servlet.jsp.tagext.TagAdapter((javax.servlet.jsp.tagext.SimpleTag) _jsp_parentTag));
      else
        _jsp_DefineObjectsTag_0.setParent(null);
    }
    return _jsp_DefineObjectsTag_0;
  }

    void release()
    {
        // The null check skips release when the page never reached the tag, for example after an
        // early exception.
        if (_jsp_DefineObjectsTag_0 != null)
            _jsp_DefineObjectsTag_0.release();
    }
  }

  public java.util.HashMap<String,java.lang.reflect.Method> _caucho_getFunctionMap()
  {
    return _jsp_functionMap;
  }

  // init(config) runs first, then the check interval and page manager are set up; any Exception
  // along the way is rethrown as a ConfigException.
  public void caucho_init(javax.servlet.ServletConfig config)
  {
    try {
      com.caucho.server.webapp.WebApp webApp = (com.caucho.server.webapp.WebApp) config.getServletContext();
      init(config);
      // A negative interval leaves the container's own check interval in place.
      if (com.caucho.jsp.JspManager.getCheckInterval() >= 0)
        _caucho_depends.setCheckInterval(com.caucho.jsp.JspManager.getCheckInterval());
      _jsp_pageManager = webApp.getJspApplicationContext().getPageManager();
      com.caucho.jsp.TaglibManager manager = webApp.getJspApplicationContext().getTaglibManager();
      // Each call adds the EL functions of one taglib URI under its prefix into the shared static
      // map.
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

  // Template text holding only newlines; each array is written whole through out.write with offset
  // 0 and its full length.
  private final static char []_jsp_string2;
  private final static char []_jsp_string0;
  private final static char []_jsp_string1;
  static {
    _jsp_string2 = "\n\n\n\n".toCharArray();
    _jsp_string0 = "\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n".toCharArray();
    _jsp_string1 = "\n\n\n\n\n\n".toCharArray();
  }
}
