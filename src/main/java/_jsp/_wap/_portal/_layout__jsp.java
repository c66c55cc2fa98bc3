/*
 * Renders a WAP portal layout page. It writes fixed whitespace, then runs the theme
 * DefineObjectsTag so that theme objects are published as page attributes, and reads them back
 * into locals. It then writes the pre-rendered layout body found in the LAYOUT_CONTENT request
 * attribute and removes that attribute. caucho_init must run before any request because it
 * supplies the page manager that allocates each request's PageContext and fills the shared taglib
 * function map. init(Path) and the dependency container decide when Resin should reload the page.
 */
package _jsp._wap._portal;

import com.caucho.config.ConfigException;
import com.caucho.jsp.InitPageContextImpl;
import com.caucho.jsp.JspManager;
import com.caucho.jsp.PageContextImpl;
import com.caucho.jsp.TaglibManager;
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
import com.liferay.portal.kernel.util.StringBundler;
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
import com.liferay.taglib.theme.DefineObjectsTag;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.TagAdapter;

@SuppressWarnings({"unchecked", "deprecation"})
public class _layout__jsp extends com.caucho.jsp.JavaPage
{
  // Static, so every instance's caucho_init adds its taglib functions, keyed by prefix, into the
  // same map that _caucho_getFunctionMap returns.
  private static final java.util.HashMap<String,java.lang.reflect.Method> _jsp_functionMap = new java.util.HashMap();

  // Set only by destroy; once true, _caucho_isModified reports true before any other check.
  private boolean _caucho_isDead;

  // When true, _caucho_isModified returns false unless the page is dead, so dependency changes are
  // no longer examined.
  private boolean _caucho_isNotModified;
  // Null until caucho_init assigns it, so serving a request before initialisation fails at
  // allocatePageContext.
  private com.caucho.jsp.PageManager _jsp_pageManager;

  // getSession(true) creates a session when none exists. Each request gets its own PageContext and
  // its own TagState, so tag instances are never shared between requests.
  public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
    HttpSession session = request.getSession(true);
    WebApp application = _caucho_getApplication();
    PageContextImpl pageContext = this._jsp_pageManager.allocatePageContext(this, application, request, response, null, session, 8192, true, false);

    TagState _jsp_state = new TagState();

    try {
      _jspService(request, response, pageContext, application, session, _jsp_state);
    } catch (Throwable e) {
      pageContext.handlePageException(e);
    } finally {
      // Tags are released before the PageContext they were bound to is returned to the page
      // manager; both steps run even when the body throws.
      _jsp_state.release();
      this._jsp_pageManager.freePageContext(pageContext);
    }
  }

  private void _jspService(HttpServletRequest request, HttpServletResponse response, PageContextImpl pageContext, ServletContext application, HttpSession session, TagState _jsp_state) throws Throwable {
    JspWriter out = pageContext.getOut();
    pageContext.getELContext();

    javax.servlet.jsp.tagext.JspTag _jsp_parent_tag = null;
    // The content type is set before the first write so it applies to the response.
    response.setContentType("text/html; charset=UTF-8");

    out.write(_jsp_string0, 0, _jsp_string0.length);
    // doStartTag publishes the theme objects as attributes; every findAttribute lookup below
    // depends on it having run first. findAttribute searches page, request, session and
    // application scope in turn and yields null when no scope has the name.
    _jsp_state.get_jsp_DefineObjectsTag_0(pageContext, _jsp_parent_tag).doStartTag();
    ThemeDisplay themeDisplay = (ThemeDisplay)pageContext.findAttribute("themeDisplay");

    Company company = (Company)pageContext.findAttribute("company");
    Account account = (Account)pageContext.findAttribute("account");
    User user = (User)pageContext.findAttribute("user");
    User realUser = (User)pageContext.findAttribute("realUser");
    Contact contact = (Contact)pageContext.findAttribute("contact");
    Layout layout = (Layout)pageContext.findAttribute("layout");
    List layouts = (List)pageContext.findAttribute("layouts");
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
    // The request must already carry a StringBundler under LAYOUT_CONTENT; its buffered text is
    // written straight to the page's JspWriter.
    StringBundler content = (StringBundler)request.getAttribute("LAYOUT_CONTENT");
    content.writeTo(out);
    // Removing the attribute after writing keeps a later include in the same request from emitting
    // the same content a second time.
    request.removeAttribute("LAYOUT_CONTENT");
  }

  // Holds the source files and classes this page was built from; _caucho_isModified asks it
  // whether any of them changed.
  private DependencyContainer _caucho_depends = new DependencyContainer();

  public ArrayList<Dependency> _caucho_getDependList() { return this._caucho_depends.getDependencies(); }
  // Each dependency is recorded both by the superclass and in the local container, so the local
  // modification check sees it as well.
  public void _caucho_addDepend(PersistentDependency depend) {
    super._caucho_addDepend(depend);
    this._caucho_depends.add(depend);
  } protected void _caucho_setNeverModified(boolean isNotModified) {
    this._caucho_isNotModified = true;
  } public boolean _caucho_isModified() {
    if (this._caucho_isDead)
      return true;
    if (this._caucho_isNotModified)
      return false;
    if (CauchoSystem.getVersionId() != 516923625575712947L)
      return true;
    return this._caucho_depends.isModified();
  } public long _caucho_lastModified() { return 0L; }

  // Marking the page dead first means any later modification check requests a reload of this
  // instance.
  public void destroy() {
    this._caucho_isDead = true;
    super.destroy();
  }

  // Per-request holder for tag handler instances, created anew in each _jspService call and
  // released in its finally block.
  static final class TagState
  {
    private DefineObjectsTag _jsp_DefineObjectsTag_0;

    /**
     * Creates the tag on first use only, so repeated calls with the same TagState return the same
     * handler. A classic Tag parent is set directly, a SimpleTag parent is wrapped in a
     * TagAdapter, and anything else gives a null parent. The one caller here passes null, so the
     * tag ends up with no parent.
     */
    final DefineObjectsTag get_jsp_DefineObjectsTag_0(PageContext pageContext, javax.servlet.jsp.tagext.JspTag _jsp_parent_tag) throws Throwable {
      if (this._jsp_DefineObjectsTag_0 == null) {
        this._jsp_DefineObjectsTag_0 = new DefineObjectsTag();
        this._jsp_DefineObjectsTag_0.setPageContext(pageContext);
        if (_jsp_parent_tag instanceof javax.servlet.jsp.tagext.Tag) {
          this._jsp_DefineObjectsTag_0.setParent((javax.servlet.jsp.tagext.Tag)_jsp_parent_tag);
        } else if (_jsp_parent_tag instanceof javax.servlet.jsp.tagext.SimpleTag) {
          this._jsp_DefineObjectsTag_0.setParent(new TagAdapter((javax.servlet.jsp.tagext.SimpleTag)_jsp_parent_tag));
        } else {
          this._jsp_DefineObjectsTag_0.setParent(null);
        }
      }
      return this._jsp_DefineObjectsTag_0;
    }

    /**
     * Skips release when the tag was never created, which happens if the body failed before
     * reaching doStartTag.
     */
    void release() {
      if (this._jsp_DefineObjectsTag_0 != null)
        this._jsp_DefineObjectsTag_0.release();
    }
  }
  public HashMap<String,Method> _caucho_getFunctionMap() {
    return _jsp_functionMap;
  }
  // Any exception raised during setup, from init(config) through the taglib registration, is
  // rethrown wrapped by ConfigException.create.
  public void caucho_init(ServletConfig config) {
    try {
      WebApp webApp = (WebApp)config.getServletContext();
      init(config);
      // A negative interval leaves the container's own check interval unchanged.
      if (JspManager.getCheckInterval() >= 0L)
        this._caucho_depends.setCheckInterval(JspManager.getCheckInterval());
      this._jsp_pageManager = webApp.getJspApplicationContext().getPageManager();
      TaglibManager manager = webApp.getJspApplicationContext().getTaglibManager();
      // Each call registers the functions of one tag library URI under its prefix in the shared
      // static map, which EL expressions on this page resolve against.
      manager.addTaglibFunctions(this._jsp_functionMap, "display", "http://displaytag.sf.net");
      manager.addTaglibFunctions(this._jsp_functionMap, "c", "http://java.sun.com/jsp/jstl/core");
      manager.addTaglibFunctions(this._jsp_functionMap, "fmt", "http://java.sun.com/jsp/jstl/fmt");
      manager.addTaglibFunctions(this._jsp_functionMap, "fn", "http://java.sun.com/jsp/jstl/functions");
      manager.addTaglibFunctions(this._jsp_functionMap, "sql", "http://java.sun.com/jsp/jstl/sql");
      manager.addTaglibFunctions(this._jsp_functionMap, "x", "http://java.sun.com/jsp/jstl/xml");
      manager.addTaglibFunctions(this._jsp_functionMap, "portlet", "http://java.sun.com/portlet_2_0");
      manager.addTaglibFunctions(this._jsp_functionMap, "aui", "http://liferay.com/tld/aui");
      manager.addTaglibFunctions(this._jsp_functionMap, "liferay-ddm", "http://liferay.com/tld/ddm");
      manager.addTaglibFunctions(this._jsp_functionMap, "liferay-portlet", "http://liferay.com/tld/portlet");
      manager.addTaglibFunctions(this._jsp_functionMap, "liferay-security", "http://liferay.com/tld/security");

      manager.addTaglibFunctions(this._jsp_functionMap, "liferay-theme", "http://liferay.com/tld/theme");
      manager.addTaglibFunctions(this._jsp_functionMap, "liferay-ui", "http://liferay.com/tld/ui");
      manager.addTaglibFunctions(this._jsp_functionMap, "liferay-util", "http://liferay.com/tld/util");
      manager.addTaglibFunctions(this._jsp_functionMap, "bean", "http://struts.apache.org/tags-bean");
      manager.addTaglibFunctions(this._jsp_functionMap, "bean-el", "http://struts.apache.org/tags-bean-el");
      manager.addTaglibFunctions(this._jsp_functionMap, "html", "http://struts.apache.org/tags-html");
      manager.addTaglibFunctions(this._jsp_functionMap, "html-el", "http://struts.apache.org/tags-html-el");
      manager.addTaglibFunctions(this._jsp_functionMap, "logic", "http://struts.apache.org/tags-logic");
      manager.addTaglibFunctions(this._jsp_functionMap, "logic-el", "http://struts.apache.org/tags-logic-el");
      manager.addTaglibFunctions(this._jsp_functionMap, "nested", "http://struts.apache.org/tags-nested");
      new InitPageContextImpl(webApp, this);
    } catch (Exception e) {
      throw ConfigException.create(e);
    }
  }
  // Records the page's own JSP source, the included init files and the theme TLD as file
  // dependencies relative to appDir, plus the two theme tag classes as class dependencies. The
  // cast requires that this class was loaded by a DynamicClassLoader; any other loader causes a
  // ClassCastException.
  public void init(Path appDir) throws ServletException {
    Path resinHome = CauchoSystem.getResinHome();
    MergePath mergePath = new MergePath();
    mergePath.addMergePath(appDir);
    mergePath.addMergePath(resinHome);
    ClassLoader loader = getClass().getClassLoader();
    mergePath.addClassPath(((DynamicClassLoader)loader).getResourcePathSpecificFirst());
    // The third Depend argument is false for every file dependency registered here.
    Depend depend = new Depend(appDir.lookup("wap/portal/layout.jsp"), 2450116206218331389L, false);

    this._caucho_depends.add(depend);
    depend = new Depend(appDir.lookup("html/portal/init.jsp"), -8991222977126190244L, false);

    this._caucho_depends.add(depend);
    depend = new Depend(appDir.lookup("html/common/init.jsp"), -3022172792939227056L, false);

    this._caucho_depends.add(depend);
    depend = new Depend(appDir.lookup("html/common/init-ext.jsp"), 3629350725244133673L, false);

    this._caucho_depends.add(depend);
    depend = new Depend(appDir.lookup("WEB-INF/tld/liferay-theme.tld"), 8128216743649161219L, false);

    this._caucho_depends.add(depend);

    // Class dependencies let a change to the tag handler or its extra-info class mark the page as
    // modified, in addition to changes in the source files.
    this._caucho_depends.add(new ClassDependency("com.liferay.taglib.theme.DefineObjectsTag", -4241833970656848088L));

    this._caucho_depends.add(new ClassDependency("com.liferay.taglib.theme.DefineObjectsTei", -4643900385513026711L));
  }
  // Runs of newline characters taken from the page source around its directives. They are
  // converted once in the static initialiser and written whole, from offset 0 to the array's
  // length.
  private static final char[] _jsp_string1;
  private static final char[] _jsp_string0;

  static {
    _jsp_string1 = "\n\n\n\n\n\n\n\n".toCharArray();
    _jsp_string0 = "\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n".toCharArray();
  }
}
