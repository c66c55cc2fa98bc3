/*
 * Sets up the shared state for the social-bookmark UI tag on Resin: it writes runs of newlines,
 * runs the liferay-theme defineObjects tag, then reads theme objects from page scope and the tag's
 * options from request attributes into locals. The public _jspService allocates a page context and
 * a TagState, hands both to the private overload, and in its finally block releases the tag state
 * and frees the context. caucho_init must run before any request, since it assigns the page
 * manager that _jspService uses. It also calls init, which records the file and class dependencies
 * that _caucho_isModified checks, and binds taglib function prefixes into a static map.
 */
package _jsp._html._taglib._ui._social_0bookmark;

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
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.JspTag;

public class _init__jsp extends com.caucho.jsp.JavaPage
{
  /**
   * Static, so every instance shares it; caucho_init fills it through addTaglibFunctions once per
   * prefix, and _caucho_getFunctionMap hands it out.
   */
  private final static HashMap<String,java.lang.reflect.Method> _jsp_functionMap
    = new HashMap<String,java.lang.reflect.Method>();
  /**
   * Set only by destroy; once true, _caucho_isModified reports true before any other check.
   */
  private boolean _caucho_isDead;
  private boolean _caucho_isNotModified;
  /**
   * Null until caucho_init assigns it, so a request served earlier fails with a
   * NullPointerException at allocatePageContext.
   */
  private com.caucho.jsp.PageManager _jsp_pageManager;

  public void _jspService(HttpServletRequest request,
                          HttpServletResponse response)
    throws IOException, ServletException
  {
    // getSession(true) creates a session when the request has none, so session is never null here.
    HttpSession session = request.getSession(true);
    com.caucho.server.webapp.WebApp application = _caucho_getApplication();
    com.caucho.jsp.PageContextImpl pageContext = _jsp_pageManager.allocatePageContext(this, application, request, response, null, session, 8192, true, false);

    // A fresh TagState per request keeps tag handler instances from being shared between
    // concurrent requests.
    TagState _jsp_state = new TagState();

    try {
      // Any Throwable from rendering is routed to handlePageException. The finally block releases
      // tag handlers before the page context is returned to the manager.
      _jspService(request, response, pageContext, application, session, _jsp_state);
    } catch (Throwable e) {
      pageContext.handlePageException(e);
    } finally {
      _jsp_state.release();
      _jsp_pageManager.freePageContext(pageContext);
    }
  }

  private void _jspService(HttpServletRequest request, 
                           HttpServletResponse response,
                           com.caucho.jsp.PageContextImpl pageContext,
                           javax.servlet.ServletContext application,
                           HttpSession session,
                           TagState _jsp_state)
    throws Throwable
  {
    JspWriter out = pageContext.getOut();
    pageContext.getELContext();
    JspTag _jsp_parent_tag = null;

    // Set before the first write so the charset applies to everything written to out.
    response.setContentType("text/html; charset=UTF-8");

    out.write(_jsp_string0, 0, _jsp_string0.length);

    // liferay-theme:defineObjects publishes the theme objects read below
    _jsp_state.get_jsp_DefineObjectsTag_0(pageContext, _jsp_parent_tag).doStartTag();

    // findAttribute searches page, request, session and application scope in that order and yields
    // null when no scope holds the name. Each local below may therefore be null, and an attribute
    // of another type fails its cast with a ClassCastException.
    ThemeDisplay themeDisplay = (ThemeDisplay)pageContext.findAttribute("themeDisplay");
    Company company = (Company)pageContext.findAttribute("company");
    Account account = (Account)pageContext.findAttribute("account");
    User user = (User)pageContext.findAttribute("user");
    User realUser = (User)pageContext.findAttribute("realUser");
    Contact contact = (Contact)pageContext.findAttribute("contact");
    Layout layout = (Layout)pageContext.findAttribute("layout");
    List<Layout> layouts = (List<Layout>)pageContext.findAttribute("layouts");
    Long plid = (Long)pageContext.findAttribute("plid");
    LayoutTypePortlet layoutTypePortlet = (LayoutTypePortlet)pageContext.findAttribute("layoutTypePortlet");
    Long scopeGroupId = (Long)pageContext.findAttribute("scopeGroupId");
    PermissionChecker permissionChecker = (PermissionChecker)pageContext.findAttribute("permissionChecker");
    Locale locale = (Locale)pageContext.findAttribute("locale");
    TimeZone timeZone = (TimeZone)pageContext.findAttribute("timeZone");
    Theme theme = (Theme)pageContext.findAttribute("theme");
    ColorScheme colorScheme = (ColorScheme)pageContext.findAttribute("colorScheme");
    PortletDisplay portletDisplay = (PortletDisplay)pageContext.findAttribute("portletDisplay");
    Long portletGroupId = (Long)pageContext.findAttribute("portletGroupId");

    out.write(_jsp_string1, 0, _jsp_string1.length);

    // Both portlet objects are null when the request is not a portlet request.
    javax.portlet.PortletRequest portletRequest = (javax.portlet.PortletRequest)request.getAttribute("javax.portlet.request");
    javax.portlet.PortletResponse portletResponse = (javax.portlet.PortletResponse)request.getAttribute("javax.portlet.response");

    String namespace = "";

    // getBoolean falls back to true when the attribute is absent, so namespacing is on unless a
    // caller sets it off.
    boolean useNamespace = GetterUtil.getBoolean((String)request.getAttribute("aui:form:useNamespace"), true);

    // namespace stays the empty string outside a portlet request, or when namespacing is switched
    // off.
    if ((portletResponse != null) && useNamespace) {
      namespace = GetterUtil.getString(request.getAttribute("aui:form:portletNamespace"), portletResponse.getNamespace());
    }

    // Taken from PortalUtil on every call, independent of the portlet namespace.
    java.lang.String currentURL = PortalUtil.getCurrentURL(request);

    out.write(_jsp_string2, 0, _jsp_string2.length);

    // Falls back to "horizontal" when the caller set no display style.
    String displayStyle = GetterUtil.getString((String)request.getAttribute("liferay-ui:social-bookmark:displayStyle"), "horizontal");
    // Read without a default, so type can be null.
    String type = (String)request.getAttribute("liferay-ui:social-bookmark:type");
    String url = GetterUtil.getString((String)request.getAttribute("liferay-ui:social-bookmark:url"));
    String title = GetterUtil.getString((String)request.getAttribute("liferay-ui:social-bookmark:title"));
    String target = GetterUtil.getString((String)request.getAttribute("liferay-ui:social-bookmark:target"));
    // Like type, postUrl is read raw and stays null when unset, unlike url, title and target,
    // which go through GetterUtil.getString.
    String postUrl = (String)request.getAttribute("liferay-ui:social-bookmark:postUrl");

    // String concatenation turns a null type into the text "null", giving "social-bookmark-null";
    // a type of "digg" gives "social-bookmark-digg".
    String id = "social-bookmark-" + type;

  }

  /**
   * Holds the file and class dependencies added by init and _caucho_addDepend; _caucho_isModified
   * asks it whether any has changed.
   */
  private com.caucho.make.DependencyContainer _caucho_depends
    = new com.caucho.make.DependencyContainer();

  public java.util.ArrayList<com.caucho.vfs.Dependency> _caucho_getDependList()
  {
    return _caucho_depends.getDependencies();
  }

  public void _caucho_addDepend(com.caucho.vfs.PersistentDependency depend)
  {
    // The dependency goes both to the superclass and to the local container, so either view
    // reports it.
    super._caucho_addDepend(depend);
    _caucho_depends.add(depend);
  }

  protected void _caucho_setNeverModified(boolean isNotModified)
  {
    _caucho_isNotModified = true;
  }

  /**
   * The checks run in a fixed order: a destroyed page is always stale, and a page marked
   * never-modified is never stale. Otherwise, a runtime version id other than the recorded
   * constant forces a reload, and only then are the recorded dependencies consulted.
   */
  public boolean _caucho_isModified()
  {
    if (_caucho_isDead) return true;
    if (_caucho_isNotModified) return false;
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
      // The flag is raised before super.destroy, so any later _caucho_isModified call reports the
      // page as modified.
      _caucho_isDead = true;
      super.destroy();
  }

  /**
   * Records each JSP fragment and the theme TLD under appDir with a recorded digest. It also
   * records the defineObjects tag class and its extra-info class, so a change to any of them marks
   * the page modified.
   */
  public void init(com.caucho.vfs.Path appDir)
    throws javax.servlet.ServletException
  {
    com.caucho.vfs.Path resinHome = com.caucho.server.util.CauchoSystem.getResinHome();
    com.caucho.vfs.MergePath mergePath = new com.caucho.vfs.MergePath();
    mergePath.addMergePath(appDir);
    mergePath.addMergePath(resinHome);
    com.caucho.loader.DynamicClassLoader loader;
    // Assumes this class was loaded by Resin's DynamicClassLoader; any other loader makes this
    // cast throw a ClassCastException.
    loader = (com.caucho.loader.DynamicClassLoader) getClass().getClassLoader();
    String resourcePath = loader.getResourcePathSpecificFirst();
    mergePath.addClassPath(resourcePath);
    com.caucho.vfs.Depend depend;
    depend = new com.caucho.vfs.Depend(appDir.lookup("html/taglib/ui/social_bookmark/init.jsp"), 4177257077091114323L, false);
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
   * Caches tag handler instances for one request, so each handler is built at most once per
   * request and released together at the end.
   */
  final static class TagState {
    private com.liferay.taglib.theme.DefineObjectsTag _jsp_DefineObjectsTag_0;

    final com.liferay.taglib.theme.DefineObjectsTag get_jsp_DefineObjectsTag_0(PageContext pageContext, JspTag parent)
      throws Throwable
    {
      // Creates the handler on the first call only; later calls return the same instance with its
      // original page context and parent.
      if (_jsp_DefineObjectsTag_0 == null) {
        _jsp_DefineObjectsTag_0 = new com.liferay.taglib.theme.DefineObjectsTag();
        _jsp_DefineObjectsTag_0.setPageContext(pageContext);
        // A classic Tag parent is set directly, and a SimpleTag parent is wrapped in a TagAdapter.
        // Anything else, including the null parent passed in from _jspService, leaves the handler
        // with no parent.
        if (parent instanceof javax.servlet.jsp.tagext.Tag)
          _jsp_DefineObjectsTag_0.setParent((javax.servlet.jsp.tagext.Tag) parent);
        else if (parent instanceof javax.servlet.jsp.tagext.SimpleTag)
          _jsp_DefineObjectsTag_0.setParent(new javax.servlet.jsp.tagext.TagAdapter((javax.servlet.jsp.tagext.SimpleTag) parent));
        else
          _jsp_DefineObjectsTag_0.setParent(null);
      }
      return _jsp_DefineObjectsTag_0;
    }

    void release()
    {
      // Skips handlers that were never created, so a request that failed before the tag ran
      // releases nothing.
      if (_jsp_DefineObjectsTag_0 != null)
        _jsp_DefineObjectsTag_0.release();
    }

  };

  public HashMap<String,java.lang.reflect.Method> _caucho_getFunctionMap()
  {
    return _jsp_functionMap;
  }

  /**
   * Any exception while wiring the page is rethrown wrapped by ConfigException.create, so
   * initialization fails instead of leaving _jsp_pageManager null.
   */
  public void caucho_init(ServletConfig config)
  {
    try {
      com.caucho.server.webapp.WebApp webApp
	= (com.caucho.server.webapp.WebApp) config.getServletContext();
      init(config);
      // A negative check interval leaves the container's own dependency checking interval
      // unchanged.
      if (com.caucho.jsp.JspManager.getCheckInterval() >= 0)
        _caucho_depends.setCheckInterval(com.caucho.jsp.JspManager.getCheckInterval());
      _jsp_pageManager = webApp.getJspApplicationContext().getPageManager();
      com.caucho.jsp.TaglibManager manager = webApp.getJspApplicationContext().getTaglibManager();
      // Each call maps a prefix to its taglib URI, so EL functions under that prefix resolve
      // through _jsp_functionMap.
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
   * Static character runs written with explicit offset and length, so each request writes them
   * without rebuilding them.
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
