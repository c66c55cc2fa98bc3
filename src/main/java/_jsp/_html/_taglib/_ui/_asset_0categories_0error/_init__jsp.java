/*
 * Renders a small HTML fragment made of blank-line text around the theme DefineObjectsTag, which
 * puts theme, user, layout and locale objects into scope; the page reads them back, picks a
 * portlet namespace and reads the current URL. The public _jspService borrows a PageContextImpl
 * from the page manager and hands it to the private overload, and its finally block releases the
 * tag state and frees the context. caucho_init must run before any request, because it sets
 * _jsp_pageManager and fills the static function map. init(Path) registers the files and classes
 * whose change makes _caucho_isModified return true.
 */
package _jsp._html._taglib._ui._asset_0categories_0error;

import com.caucho.config.ConfigException;
import com.caucho.jsp.InitPageContextImpl;
import com.caucho.jsp.JavaPage;
import com.caucho.jsp.JspManager;
import com.caucho.jsp.PageContextImpl;
import com.caucho.loader.DynamicClassLoader;
import com.caucho.make.ClassDependency;
import com.caucho.make.DependencyContainer;
import com.caucho.server.util.CauchoSystem;
import com.caucho.server.webapp.WebApp;
import com.caucho.vfs.Depend;
import com.caucho.vfs.Dependency;
import com.caucho.vfs.MergePath;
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

public class _init__jsp extends JavaPage
{
  /**
   * Static, so every instance shares it; caucho_init fills it from the taglib prefixes and
   * _caucho_getFunctionMap hands it out.
   */
  private static final HashMap<String,Method> _jsp_functionMap = new HashMap<String,Method>();
  /**
   * Set by destroy; from then on _caucho_isModified returns true before any other check.
   */
  private boolean _caucho_isDead;
  /**
   * Set by _caucho_setNeverModified; once true, _caucho_isModified skips the version and
   * dependency checks and returns false unless the page is dead.
   */
  private boolean _caucho_isNotModified;
  /**
   * Null until caucho_init runs, so a request served earlier would fail with a
   * NullPointerException when allocating the context.
   */
  private com.caucho.jsp.PageManager _jsp_pageManager;
  
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException
  {
    // Passing true creates a session when the request has none, so every request to this page ends
    // up with one.
    HttpSession session = request.getSession(true);

    WebApp application = _caucho_getApplication();
    // The context comes from the page manager's pool and must go back through freePageContext,
    // which the finally block below does.
    PageContextImpl pageContext = _jsp_pageManager.allocatePageContext(this, application, request, response, null, session, 8192, true, false);

    // A new TagState for each request keeps tag instances from being shared by concurrent
    // requests.
    TagState _jsp_state = new TagState();

    try {
      _jspService(request, response, pageContext, application, session, _jsp_state);
    } catch (Throwable _jsp_e) {
      // Every Throwable, errors included, goes to the page context's error handling instead of
      // leaving this method.
      pageContext.handlePageException(_jsp_e);
    } finally {
      // The tag is released before the context goes back to the pool, so it no longer refers to a
      // context another request may reuse.
      _jsp_state.release();
      
      _jsp_pageManager.freePageContext(pageContext);
    }
  }

  private void _jspService(HttpServletRequest request,
                          HttpServletResponse response,
                          PageContextImpl pageContext,
                          ServletContext application,
                          HttpSession session,
                          TagState _jsp_state)
    throws Throwable
  {
    JspWriter out = pageContext.getOut();
    pageContext.getELContext();
    JspTag _jsp_parent_tag = null;
	// The content type is set before anything is written.
	response.setContentType("text/html; charset=UTF-8");
    out.write(_jsp_string0, 0, _jsp_string0.length);
    com.liferay.taglib.theme.DefineObjectsTag _jsp_tag_0 = _jsp_state.get_jsp_DefineObjectsTag_0(pageContext, _jsp_parent_tag);
    // doStartTag must run before the lookups below, because they read the attributes it sets;
    // findAttribute searches page, request, session and then application scope and returns null
    // when a name is missing, so any of these locals can be null.
    _jsp_tag_0.doStartTag();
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
     
// These are the standard portlet request attributes; both are null when the request did not come
// through a portlet.
PortletRequest portletRequest = (PortletRequest)request.getAttribute("javax.portlet.request");
PortletResponse portletResponse = (PortletResponse)request.getAttribute("javax.portlet.response");

// Stays empty when there is no portlet response or namespacing is turned off.
String randomNamespace = "";

// A missing attribute gives the default true, so namespacing is on unless the attribute says
// otherwise; for example the string "false" turns it off.
boolean useNamespace = GetterUtil.getBoolean((String)request.getAttribute("aui:form:useNamespace"), true);

if ((portletResponse != null) && useNamespace) {
	// An explicit aui:form:portletNamespace attribute wins; the portlet response's own namespace
	// is the fallback.
	randomNamespace = GetterUtil.getString(request.getAttribute("aui:form:portletNamespace"), portletResponse.getNamespace());
}

String currentURL = PortalUtil.getCurrentURL(request);
    out.write(_jsp_string2, 0, _jsp_string2.length);
  }
  /**
   * Holds the Depend and ClassDependency entries added by init and _caucho_addDepend;
   * _caucho_isModified asks it whether any has changed.
   */
  private DependencyContainer _caucho_depends = new DependencyContainer();

  public ArrayList<Dependency> _caucho_getDependList()
  {
    return _caucho_depends.getDependencies();
  }

  /**
   * The dependency goes to both the superclass and the local container, so _caucho_isModified sees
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
   * Checks run in a fixed order: a destroyed page is modified; a never-modified page is not; a
   * container version id other than the fixed one counts as modified; otherwise the dependency
   * container decides.
   */
  public boolean _caucho_isModified()
  {
    if (_caucho_isDead)
      return true;

    if (_caucho_isNotModified) {
      return false;
    }

    if (CauchoSystem.getVersionId() != 516923625575712947L)
      return true;

    return _caucho_depends.isModified();
  }

  public long _caucho_lastModified()
  {
    // Always returns 0.
    return 0;
  }

  public void destroy()
  {
      _caucho_isDead = true;
      super.destroy();
  }

  public void init(Path appDir)
    throws ServletException
  {
    Path resinHome = CauchoSystem.getResinHome();
    MergePath mergePath = new MergePath();
    mergePath.addMergePath(appDir);
    mergePath.addMergePath(resinHome);

    mergePath.addClassPath(((DynamicClassLoader) getClass().getClassLoader()).getResourcePathSpecificFirst());
    Depend depend;
    // Each Depend pairs a file under appDir with a fixed value; an edit to this page, to any file
    // it includes or to the theme tag library descriptor makes the container report a change.
    depend = new Depend(appDir.lookup("html/taglib/ui/asset_categories_error/init.jsp"), -7428264496657097592L, false);
    _caucho_depends.add(depend);

    depend = new Depend(appDir.lookup("html/taglib/init.jsp"), 7729365747648356087L, false);
    _caucho_depends.add(depend);

    depend = new Depend(appDir.lookup("html/common/init.jsp"), -3022172792939227056L, false);
    _caucho_depends.add(depend);

    depend = new Depend(appDir.lookup("html/common/init-ext.jsp"), 3629350725244133673L, false);
    _caucho_depends.add(depend);

    depend = new Depend(appDir.lookup("html/taglib/init-ext.jsp"), 3629350725244133673L, false);
    _caucho_depends.add(depend);

    depend = new Depend(appDir.lookup("WEB-INF/tld/liferay-theme.tld"), 8128216743649161219L, false);
    _caucho_depends.add(depend);

    // The tag class and its extra-info class are tracked too, so a change to either also marks the
    // page modified.
    _caucho_depends.add(new ClassDependency("com.liferay.taglib.theme.DefineObjectsTag", -4241833970656848088L));
    _caucho_depends.add(new ClassDependency("com.liferay.taglib.theme.DefineObjectsTei", -4643900385513026711L));
  }

  /**
   * Holds the tag instances used during one request; the getter creates them on first use and
   * release cleans them up.
   */
  static final class TagState
  {
    private com.liferay.taglib.theme.DefineObjectsTag _jsp_DefineObjectsTag_0;

    final com.liferay.taglib.theme.DefineObjectsTag get_jsp_DefineObjectsTag_0(PageContext pageContext, JspTag parent)
      throws Throwable
    {
      // The tag is built only on the first call; later calls return the same instance, still bound
      // to the first page context and parent.
      if (this._jsp_DefineObjectsTag_0 == null) {
        this._jsp_DefineObjectsTag_0 = new com.liferay.taglib.theme.DefineObjectsTag();
        this._jsp_DefineObjectsTag_0.setPageContext(pageContext);
        // A classic Tag parent is set directly, a SimpleTag parent is wrapped in a TagAdapter, and
        // anything else, including the null passed here, leaves the tag with no parent.
        if (parent instanceof javax.servlet.jsp.tagext.Tag)
          this._jsp_DefineObjectsTag_0.setParent((javax.servlet.jsp.tagext.Tag) parent);
        else if (parent instanceof javax.servlet.jsp.tagext.SimpleTag)
          this._jsp_DefineObjectsTag_0.setParent(new javax.servlet.jsp.tagext.TagAdapter((javax.servlet.jsp.tagext.SimpleTag) parent));
        else
          this._jsp_DefineObjectsTag_0.setParent(null);
      }
      return this._jsp_DefineObjectsTag_0;
    }

    void release()
    {
      // The null check skips release when the getter was never called in this request.
      if (_jsp_DefineObjectsTag_0 != null)
        _jsp_DefineObjectsTag_0.release();
    }
  }

  public HashMap<String,Method> _caucho_getFunctionMap()
  {
    return _jsp_functionMap;
  }

  /**
   * Steps run in order: servlet init, check interval, page manager, taglib functions, then the
   * init page context.
   */
  public void caucho_init(ServletConfig config)
  {
    try {
      WebApp webApp = (WebApp) config.getServletContext();
      init(config);
      // A negative interval leaves the container's default check interval in place.
      if (JspManager.getCheckInterval() >= 0)
        _caucho_depends.setCheckInterval(JspManager.getCheckInterval());
      _jsp_pageManager = webApp.getJspApplicationContext().getPageManager();
      com.caucho.jsp.TaglibManager manager = webApp.getJspApplicationContext().getTaglibManager();
    // Each call adds the functions of one tag library, under its prefix, to the shared static map.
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


      new InitPageContextImpl(webApp, this);

    } catch (Exception e) {
      // Any exception during setup is rethrown as a ConfigException, so a failed init stops the
      // page from being configured.
      throw ConfigException.create(e);
    }
  }

  /**
   * These arrays hold the page's literal text, and out.write sends each one from offset 0 through
   * its full length.
   */
  private final static char []_jsp_string2;
  private final static char []_jsp_string0;
  private final static char []_jsp_string1;
  static {
    // Each array holds only newline characters, taken from the page's text between its directives
    // and tags.
    _jsp_string2 = "\n\n\n\n".toCharArray();
    _jsp_string0 = "\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n".toCharArray();
    _jsp_string1 = "\n\n\n\n\n\n".toCharArray();
  }
}
