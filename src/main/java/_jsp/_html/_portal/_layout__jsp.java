/*
 * Renders a portal layout page by writing fixed blank lines, running a theme tag, reading the
 * theme objects from page-visible attributes, and then streaming the buffered layout held in the
 * request attribute "LAYOUT_CONTENT". The public _jspService borrows a page context from the page
 * manager for each request and hands rendering to a private overload, always returning the context
 * in a finally block. caucho_init must run before any request, because it sets the page manager
 * and fills the function map shared by all instances. init(Path) and _caucho_addDepend fill a
 * dependency container, and _caucho_isModified reads it to decide whether the container should
 * reload the page.
 */
package _jsp._html._portal;

import com.caucho.config.ConfigException;
import com.caucho.jsp.InitPageContextImpl;
import com.caucho.jsp.JavaPage;
import com.caucho.jsp.PageContextImpl;
import com.caucho.make.DependencyContainer;
import com.caucho.server.util.CauchoSystem;
import com.caucho.vfs.Depend;
import com.caucho.vfs.MergePath;
import com.caucho.vfs.Path;

import java.util.HashMap;

import javax.servlet.ServletConfig;
import javax.servlet.jsp.PageContext;

@SuppressWarnings("all")
public class _layout__jsp extends JavaPage
{
  /**
   * Static, so every instance's caucho_init adds its taglib functions to this one map, which
   * _caucho_getFunctionMap returns.
   */
  private static final java.util.HashMap<String,java.lang.reflect.Method> _jsp_functionMap = new java.util.HashMap<String,java.lang.reflect.Method>();
  /**
   * Set by destroy; once true, _caucho_isModified reports true before any other check.
   */
  private boolean _caucho_isDead;
  private boolean _caucho_isNotModified;
  /**
   * Assigned only in caucho_init; until then _jspService would throw a NullPointerException on it.
   */
  private com.caucho.jsp.PageManager _jsp_pageManager;
  
  public void
  _jspService(javax.servlet.http.HttpServletRequest request,
              javax.servlet.http.HttpServletResponse response)
    throws java.io.IOException, javax.servlet.ServletException
  {
    // Passing true creates a session when the request has none.
    javax.servlet.http.HttpSession session = request.getSession(true);
    com.caucho.server.webapp.WebApp app = _caucho_getApplication();
    com.caucho.jsp.PageContextImpl pageContext = _jsp_pageManager.allocatePageContext(this, app, request, response, null, session, 8192, true, false);
    TagState _jsp_tagState = new TagState();
    
    try {
      _jspService(request, response, pageContext, app, session, _jsp_tagState);
    } catch (Throwable e) {
      // Catches Throwable, so Errors and the missing-attribute NullPointerException from the inner
      // method also go to the page's exception handling.
      pageContext.handlePageException(e);
    } finally {
      // Runs even on failure, releasing the tag before the page context goes back to the page
      // manager.
      _jsp_tagState.release();
      _jsp_pageManager.freePageContext(pageContext);
    }
  }

  private void
  _jspService(javax.servlet.http.HttpServletRequest request,
              javax.servlet.http.HttpServletResponse response,
              com.caucho.jsp.PageContextImpl pageContext,
              javax.servlet.ServletContext application,
              final javax.servlet.http.HttpSession session,
              TagState _jsp_tagState)
    throws Throwable
  {
    javax.servlet.jsp.JspWriter out = pageContext.getOut();
    // The returned EL context is discarded.
    pageContext.getELContext();
    javax.servlet.jsp.tagext.JspTag _jsp_parent_tag = null;
    // Set before any output is written to out.
    response.setContentType("text/html; charset=UTF-8");
  
    com.liferay.taglib.theme.DefineObjectsTag defineObjectsTag;
    com.liferay.portal.theme.ThemeDisplay themeDisplay;
    com.liferay.portal.model.Company company;
    com.liferay.portal.model.Account account;
    com.liferay.portal.model.User user;
    com.liferay.portal.model.User realUser;
    com.liferay.portal.model.Contact contact;
    com.liferay.portal.model.Layout layout;
    java.util.List layouts;
    java.lang.Long plid;
    com.liferay.portal.model.LayoutTypePortlet layoutTypePortlet;
    java.lang.Long scopeGroupId;
    com.liferay.portal.security.permission.PermissionChecker permissionChecker;
    java.util.Locale locale;
    java.util.TimeZone timeZone;
    com.liferay.portal.model.Theme theme;
    com.liferay.portal.model.ColorScheme colorScheme;
    com.liferay.portal.theme.PortletDisplay portletDisplay;
    java.lang.Long portletGroupId;
    // Char arrays are written by offset and length, so no String is built per request.
    out.write(_jsp_string0, 0, _jsp_string0.length);
    
// TagState creates the tag on first use; since a new TagState is made per request, tag instances
// are not shared between requests.
defineObjectsTag = _jsp_tagState.get_jsp_DefineObjectsTag_0(pageContext, _jsp_parent_tag);
defineObjectsTag.doStartTag();

	// findAttribute searches page, request, session and application scopes in that order and
	// returns null when no scope holds the name; a value of another type makes the cast throw
	// ClassCastException.
	themeDisplay = (com.liferay.portal.theme.ThemeDisplay)pageContext.findAttribute("themeDisplay");
	company = (com.liferay.portal.model.Company)pageContext.findAttribute("company");
	account = (com.liferay.portal.model.Account)pageContext.findAttribute("account");
	user = (com.liferay.portal.model.User)pageContext.findAttribute("user");
	realUser = (com.liferay.portal.model.User)pageContext.findAttribute("realUser");
	contact = (com.liferay.portal.model.Contact)pageContext.findAttribute("contact");
	layout = (com.liferay.portal.model.Layout)pageContext.findAttribute("layout");
	layouts = (java.util.List)pageContext.findAttribute("layouts");
	plid = (java.lang.Long)pageContext.findAttribute("plid");
	layoutTypePortlet = (com.liferay.portal.model.LayoutTypePortlet)pageContext.findAttribute("layoutTypePortlet");
	scopeGroupId = (java.lang.Long)pageContext.findAttribute("scopeGroupId");
	permissionChecker = (com.liferay.portal.security.permission.PermissionChecker)pageContext.findAttribute("permissionChecker");
	locale = (java.util.Locale)pageContext.findAttribute("locale");
	timeZone = (java.util.TimeZone)pageContext.findAttribute("timeZone");
	theme = (com.liferay.portal.model.Theme)pageContext.findAttribute("theme");
	colorScheme = (com.liferay.portal.model.ColorScheme)pageContext.findAttribute("colorScheme");
	portletDisplay = (com.liferay.portal.theme.PortletDisplay)pageContext.findAttribute("portletDisplay");
	portletGroupId = (java.lang.Long)pageContext.findAttribute("portletGroupId");

    out.write(_jsp_string1, 0, _jsp_string1.length);
    ((com.liferay.portal.kernel.util.StringBundler)request.getAttribute("LAYOUT_CONTENT")).writeTo(out);
    // Removed after writing, so later reads of this attribute in the same request get null.
    request.removeAttribute("LAYOUT_CONTENT");
    
  }
  

  public java.util.ArrayList<com.caucho.vfs.Dependency>
  _caucho_getDependList()
  {
    return _caucho_depends.getDependencies();
  }
  
  /**
   * Adds the dependency both to the superclass and to the local container, so _caucho_isModified
   * also sees it.
   */
  public void
  _caucho_addDepend(com.caucho.vfs.PersistentDependency depend)
  {
    super._caucho_addDepend(depend);
    _caucho_depends.add(depend);
  }
  
  static final class TagState {
    private com.liferay.taglib.theme.DefineObjectsTag _jsp_DefineObjectsTag_0;
    final com.liferay.taglib.theme.DefineObjectsTag
    get_jsp_DefineObjectsTag_0(PageContext pageContext, javax.servlet.jsp.tagext.JspTag tag)
      throws Throwable
    {
      // The parent is set only when the tag is first created; this page always passes a null
      // parent, and null matches neither instanceof test, so setParent(null) is taken.
      if (_jsp_DefineObjectsTag_0 == null) {
        _jsp_DefineObjectsTag_0 = new com.liferay.taglib.theme.DefineObjectsTag();
        _jsp_DefineObjectsTag_0.setPageContext(pageContext);
        if (tag instanceof javax.servlet.jsp.tagext.Tag)
          _jsp_DefineObjectsTag_0.setParent((javax.servlet.jsp.tagext.Tag) tag);
        else if (tag instanceof javax.servlet.jsp.tagext.SimpleTag)
          _jsp_DefineObjectsTag_0.setParent(new javax.servlet.jsp.tagext.TagAdapter((javax.servlet.jsp.tagext.SimpleTag) tag));
        else
          _jsp_DefineObjectsTag_0.setParent(null);
      }
      return _jsp_DefineObjectsTag_0;
    }
    void
    release()
    {
      // Only a tag that was actually created is released.
      if (_jsp_DefineObjectsTag_0 != null) _jsp_DefineObjectsTag_0.release();
    }
  }
  
  /**
   * Filled by init(Path) and _caucho_addDepend and consulted by _caucho_isModified.
   */
  private DependencyContainer _caucho_depends = new DependencyContainer();
  
  protected void
  _caucho_setNeverModified(boolean isNotModified)
  {
    _caucho_isNotModified = true;
  }
  
  /**
   * The order of checks matters: a destroyed page reports modified even when marked
   * never-modified, and a never-modified page skips the version and dependency checks.
   */
  public boolean
  _caucho_isModified()
  {
    if (_caucho_isDead) return true;
    if (_caucho_isNotModified) return false;
    // A runtime version id differing from the recorded constant forces the page to be treated as
    // modified.
    if (com.caucho.server.util.CauchoSystem.getVersionId() != 516923625575712947L)
      return true;
    return _caucho_depends.isModified();
  }
  
  public long
  _caucho_lastModified()
  {
    // A fixed 0, whatever the dependencies' state.
    return 0;
  }
  
  public void
  destroy()
  {
    // The flag is set before the superclass teardown, so a concurrent _caucho_isModified already
    // reports the page as modified.
    _caucho_isDead = true;
    super.destroy();
  }
  
  public void
  init(com.caucho.vfs.Path appDir)
    throws javax.servlet.ServletException
  {
    	Path resinHome = CauchoSystem.getResinHome();
	MergePath mergePath = new MergePath();
	mergePath.addMergePath(appDir);
	mergePath.addMergePath(resinHome);
    // The cast throws ClassCastException if the page was loaded by another kind of class loader.
    mergePath.addClassPath(((com.caucho.loader.DynamicClassLoader) this.getClass().getClassLoader()).getResourcePathSpecificFirst());
    
    Depend depend;
    
    // Each Depend pairs a file resolved against appDir with a recorded long, and
    // _caucho_isModified checks it through the container.
    depend = new Depend(appDir.lookup("html/portal/layout.jsp"), 2450116206218331389L, false);
    _caucho_depends.add(depend);
    
    depend = new Depend(appDir.lookup("html/portal/init.jsp"), -8991222977126190244L, false);
    _caucho_depends.add(depend);
    
    depend = new Depend(appDir.lookup("html/common/init.jsp"), -3022172792939227056L, false);
    _caucho_depends.add(depend);
    
    depend = new Depend(appDir.lookup("html/common/init-ext.jsp"), 3629350725244133673L, false);
    _caucho_depends.add(depend);
    
    depend = new Depend(appDir.lookup("WEB-INF/tld/liferay-theme.tld"), 8128216743649161219L, false);
    _caucho_depends.add(depend);
    
    // The tag class and its extra-info class are tracked too, so changing either marks the page as
    // modified.
    _caucho_depends.add(new com.caucho.make.ClassDependency("com.liferay.taglib.theme.DefineObjectsTag", -4241833970656848088L));
    _caucho_depends.add(new com.caucho.make.ClassDependency("com.liferay.taglib.theme.DefineObjectsTei", -4643900385513026711L));
  }
  
  public HashMap<String,java.lang.reflect.Method>
  _caucho_getFunctionMap()
  {
    return _jsp_functionMap;
  }
  
  public void
  caucho_init(ServletConfig config)
  {
    try {
      // A servlet context of another type makes this cast fail, and the catch below wraps the
      // failure as a ConfigException.
      com.caucho.server.webapp.WebApp webApp
	= (com.caucho.server.webapp.WebApp) config.getServletContext();
      init(config);
      // A negative interval from JspManager leaves the container's own check interval unchanged.
      if (com.caucho.jsp.JspManager.getCheckInterval() >= 0)
        _caucho_depends.setCheckInterval(com.caucho.jsp.JspManager.getCheckInterval());

      _jsp_pageManager = webApp.getJspApplicationContext().getPageManager();
// Each call registers the functions of one tag library URI under its prefix in the shared static
// map.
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
// The InitPageContextImpl is built but not kept.
manager.addTaglibFunctions(_jsp_functionMap, "nested", "http://struts.apache.org/tags-nested");      new InitPageContextImpl(webApp, this);
    } catch (Exception e) {
      // Every checked or runtime failure during setup surfaces as a ConfigException.
      throw ConfigException.create(e);
    }
  }
  
  /**
   * Built once when the class loads and shared by all requests.
   */
  private static final char []_jsp_string1;
  private static final char []_jsp_string0;
  static {
    _jsp_string1 = "\n\n\n\n\n\n\n\n".toCharArray();
    _jsp_string0 = "\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n".toCharArray();
  }
}
