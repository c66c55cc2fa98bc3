/*
 * Renders a JSP page whose only output is blank lines, but on each request it runs the theme
 * define-objects tag, reads the portal's theme, user, layout and permission objects from the page
 * scopes, and works out a portlet namespace and the current URL as locals. The public _jspService
 * allocates a page context, hands off to the private overload, and in its finally block releases
 * the per-request TagState and frees the context. Reload decisions come from _caucho_isModified,
 * which asks a dependency container that init fills with the page's source files, a tag descriptor
 * and two tag classes. caucho_init must run before any request, because it sets pageManager and
 * registers the taglib function prefixes.
 */
package _jsp._html._taglib._ui._asset_0links;

import com.caucho.jsp.JavaPage;
import com.caucho.jsp.PageContextImpl;
import com.caucho.server.webapp.WebApp;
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
import com.liferay.taglib.theme.DefineObjectsTag;

import java.io.IOException;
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
import javax.servlet.jsp.tagext.Tag;
import javax.servlet.jsp.tagext.TagAdapter;

public class _init__jsp extends JavaPage
{
  /**
   * Set only by destroy; once true, _caucho_isModified reports the page as modified no matter what
   * else holds.
   */
  private boolean _caucho_isDead;
  private boolean _caucho_isNotModified;

  /**
   * getSession(true) creates a session when none exists, so every request served here gets one,
   * and that session is handed to the page context.
   */
  public void _jspService(HttpServletRequest request,
                          HttpServletResponse response)
    throws IOException, ServletException
  {
    HttpSession session = request.getSession(true);
    WebApp application = _caucho_getApplication();

    PageContextImpl pageContext = pageManager.allocatePageContext(
      this, application, request, response, null, session, 8192, true, false);

    // A fresh TagState per request keeps tag instances out of reach of other threads; releasing it
    // in finally frees them even when rendering throws.
    TagState _jsp_tagState = new TagState();

    try {
      _jspService(request, response, pageContext, application, session,
        _jsp_tagState);
    } catch (Throwable e) {
      // Every Throwable, Errors included, goes to the page context's exception handling instead of
      // escaping the method.
      pageContext.handlePageException(e);
    } finally {
      _jsp_tagState.release();
      // Tags are released before the page context they were bound to is returned to the manager.
      pageManager.freePageContext(pageContext);
    }
  }

  private void _jspService(HttpServletRequest request,
                           HttpServletResponse response,
                           PageContextImpl pageContext,
                           ServletContext application,
                           HttpSession session,
                           TagState _jsp_tagState)
    throws Throwable
  {
    JspWriter out = pageContext.getOut();
    pageContext.getELContext();
    javax.servlet.jsp.tagext.JspTag _jsp_parent_tag = null;

    response.setContentType("text/html; charset=UTF-8");

    out.write(_jsp_string0, 0, _jsp_string0.length);
    // The parent is null because this tag sits at the top level; the lookups below depend on
    // doStartTag having stored these names in some scope.
    DefineObjectsTag defineObjectsTag = _jsp_tagState.getDefineObjectsTag(pageContext, _jsp_parent_tag);
    defineObjectsTag.doStartTag();
    ThemeDisplay themeDisplay = (ThemeDisplay) pageContext.findAttribute("themeDisplay");
    Company company = (Company) pageContext.findAttribute("company");
    Account account = (Account) pageContext.findAttribute("account");
    User user = (User) pageContext.findAttribute("user");
    User realUser = (User) pageContext.findAttribute("realUser");
    Contact contact = (Contact) pageContext.findAttribute("contact");
    Layout layout = (Layout) pageContext.findAttribute("layout");
    List layouts = (List) pageContext.findAttribute("layouts");
    // findAttribute searches the page, request, session and application scopes in turn and returns
    // null for a missing name; a value of the wrong type raises ClassCastException, which reaches
    // handlePageException.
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
    PortletRequest portletRequest = (PortletRequest) request.getAttribute("javax.portlet.request");
    PortletResponse portletResponse = (PortletResponse) request.getAttribute("javax.portlet.response");

    String namespace = "";
    // A missing attribute falls back to true, so namespacing is on by default; for example an
    // attribute holding "false" leaves namespace as the empty string.
    boolean useNamespace = GetterUtil.getBoolean((String) request.getAttribute("aui:form:useNamespace"), true);

    // A namespace applies only inside a portlet request with namespacing enabled; an explicit
    // aui:form:portletNamespace attribute wins, and when it is unset the response's own namespace
    // is used.
    if ((portletResponse != null) && useNamespace) {
      namespace = GetterUtil.getString(request.getAttribute("aui:form:portletNamespace"), portletResponse.getNamespace());
    }

    // The URL is computed as a local; none of the text written after it uses it.
    String currentURL = PortalUtil.getCurrentURL(request);

    out.write(_jsp_string2, 0, _jsp_string2.length);
  }

  //
  // caucho dependency methods
  //

  private com.caucho.make.DependencyContainer _caucho_depends
    = new com.caucho.make.DependencyContainer();

  /**
   * Gives Resin the files and classes this page was built from, so it can decide when to reload.
   */
  public java.util.ArrayList<com.caucho.vfs.Dependency> _caucho_getDependList()
  {
    return _caucho_depends.getDependencies();
  }

  /**
   * Registers the dependency with both the superclass and the local container, so
   * _caucho_isModified sees it too.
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
   * The checks run in a fixed order: a destroyed page is always stale, then the not-modified flag
   * wins, then a Resin version id that differs from the stored one forces a reload, and only then
   * are the tracked files and classes compared.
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
    // The flag is set before super.destroy, so any modification check made during or after
    // teardown already reports the page as modified.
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
    // This cast assumes the page was loaded by Resin's DynamicClassLoader; any other loader raises
    // ClassCastException here.
    com.caucho.loader.DynamicClassLoader loader = (com.caucho.loader.DynamicClassLoader) getClass().getClassLoader();
    mergePath.addClassPath(loader.getResourcePathSpecificFirst());

    com.caucho.vfs.Depend depend;
    // Each Depend pairs a source file with a recorded digest, so a change to this page or to any
    // init file it includes marks the page modified.
    depend = new com.caucho.vfs.Depend(appDir.lookup("html/taglib/ui/asset_links/init.jsp"), -4547336829513631380L, false);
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

    // Class dependencies also mark the page stale when the define-objects tag class or its
    // extra-info class changes.
    _caucho_depends.add(new com.caucho.make.ClassDependency("com.liferay.taglib.theme.DefineObjectsTag", -4241833970656848088L));

    _caucho_depends.add(new com.caucho.make.ClassDependency("com.liferay.taglib.theme.DefineObjectsTei", -4643900385513026711L));
  }

  /**
   * Holds the tags used in one request, creating each on first use.
   */
  static final class TagState {
    private DefineObjectsTag _jsp_defineObjectsTag;

    /**
     * Only the first call sets the page context and parent; later calls return the same instance
     * and ignore their arguments. A SimpleTag parent is wrapped in TagAdapter because setParent
     * accepts only a Tag, and any other parent, null included, leaves the tag with no parent.
     */
    final DefineObjectsTag getDefineObjectsTag(PageContext pageContext, JspTag parent)
      throws Throwable
    {
      if (_jsp_defineObjectsTag == null) {
        _jsp_defineObjectsTag = new DefineObjectsTag();
        _jsp_defineObjectsTag.setPageContext(pageContext);

        if (parent instanceof Tag)
          _jsp_defineObjectsTag.setParent((Tag) parent);
        else if (parent instanceof SimpleTag)
          _jsp_defineObjectsTag.setParent(new TagAdapter((SimpleTag) parent));
        else
          _jsp_defineObjectsTag.setParent(null);
      }

      return _jsp_defineObjectsTag;
    }

    void release()
    {
      // Nothing is released when the tag was never requested, for example when rendering failed
      // before reaching it.
      if (_jsp_defineObjectsTag != null) {
        _jsp_defineObjectsTag.release();
      }
    }
  }

  /**
   * Set in caucho_init; the public _jspService uses it to allocate and free page contexts, so it
   * must be set before the first request.
   */
  private com.caucho.jsp.PageManager pageManager;

  public void caucho_init(ServletConfig config)
  {
    try {
      com.caucho.server.webapp.WebApp webApp
        = (com.caucho.server.webapp.WebApp) config.getServletContext();
      init(config);

      // The container's check interval is overridden only when the JSP manager's interval is
      // non-negative; otherwise the container keeps its own.
      if (com.caucho.jsp.JspManager.getCheckInterval() >= 0)
        _caucho_depends.setCheckInterval(com.caucho.jsp.JspManager.getCheckInterval());

      this.pageManager = webApp.getJspApplicationContext().getPageManager();

      com.caucho.jsp.TaglibManager manager = webApp.getJspApplicationContext().getTaglibManager();
      // Each call binds a tag prefix to its URI in the shared static functionMap, which
      // _caucho_getFunctionMap later exposes.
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

      // The constructor is called only for its side effects; the new object is not kept.
      new com.caucho.jsp.InitPageContextImpl(webApp, this);

    } catch (Exception e) {
      // Any checked or runtime exception during setup becomes a ConfigException.
      throw com.caucho.config.ConfigException.create(e);
    }
  }

  /**
   * Static, so every instance of this page shares one map.
   */
  private static final java.util.HashMap<String,java.lang.reflect.Method> functionMap = new java.util.HashMap<String,java.lang.reflect.Method>();

  public java.util.HashMap<String,java.lang.reflect.Method> _caucho_getFunctionMap()
  {
      return functionMap;
  }

  /**
   * Page text is kept as char arrays so the writes can pass an explicit offset and length without
   * copying.
   */
  private static final char []_jsp_string0;
  private static final char []_jsp_string2;
  private static final char []_jsp_string1;
  static {
    _jsp_string0 = "\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n".toCharArray();
    _jsp_string2 = "\n\n\n\n".toCharArray();
    _jsp_string1 = "\n\n\n\n\n\n".toCharArray();
  }
}
