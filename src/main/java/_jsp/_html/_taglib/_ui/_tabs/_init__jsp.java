/*
 * Serves the tabs init page fragment inside a Resin web application, with Liferay portal objects
 * made available to page code. caucho_init runs first: it stores the page manager, registers
 * tag-library functions and sets the dependency check interval. Each request then enters the
 * public _jspService, which allocates a page context and a fresh TagState and passes them to the
 * private overload. That overload writes whitespace, runs DefineObjectsTag, reads the portal
 * objects from scope and works out the tab names, values and the selected value from request
 * attributes. _caucho_isModified combines a destroyed flag, a not-modified flag, a version check
 * and the dependency container built in init.
 */
package _jsp._html._taglib._ui._tabs;

import com.caucho.jsp.InitPageContextImpl;
import com.caucho.jsp.JavaPage;
import com.caucho.jsp.JspManager;
import com.caucho.jsp.PageContextImpl;
import com.caucho.jsp.PageManager;
import com.caucho.jsp.TaglibManager;
import com.caucho.make.DependencyContainer;
import com.caucho.server.util.CauchoSystem;
import com.caucho.server.webapp.WebApp;
import com.caucho.vfs.Dependency;
import com.caucho.vfs.MergePath;
import com.caucho.vfs.Path;
import com.caucho.vfs.PersistentDependency;
import com.liferay.portal.kernel.util.GetterUtil;
import com.liferay.portal.kernel.util.ParamUtil;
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
import com.liferay.util.JS;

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
import javax.servlet.jsp.tagext.Tag;
import javax.servlet.jsp.tagext.TagAdapter;

public class _init__jsp extends JavaPage
{
  /**
   * Static, so one map is shared by every instance. caucho_init fills it with functions keyed by
   * taglib prefix, and _caucho_getFunctionMap returns it.
   */
  private static final HashMap<String,Method> _jsp_functionMap
    = new HashMap<String,Method>();
  /**
   * Set by destroy; once true, _caucho_isModified returns true before any other check.
   */
  private boolean _caucho_isDead;
  /**
   * Set by _caucho_setNeverModified; while the page is not dead, it makes _caucho_isModified
   * return false without consulting dependencies.
   */
  private boolean _caucho_isNotModified;
  /**
   * Null until caucho_init assigns it, so requests must not reach _jspService before caucho_init
   * has run.
   */
  private PageManager _jsp_pageManager;

  public void _jspService(HttpServletRequest request,
                          HttpServletResponse response)
    throws IOException, ServletException
  {
    // Passing true creates a session when the request has none, so session is not null here.
    HttpSession session = request.getSession(true);
    WebApp webApp = _caucho_getApplication();
    // The page context comes from the page manager and must go back through freePageContext, which
    // the finally block below guarantees even when the page throws.
    PageContextImpl pageContext = _jsp_pageManager.allocatePageContext(this, webApp, request, response, null, session, 8192, true, false);

    // A new TagState per request keeps cached tag handlers out of reach of concurrent requests.
    TagState _jsp_tagState = new TagState();

    try {
      _jspService(request, response, pageContext, webApp, session, _jsp_tagState);
    }
    catch (Throwable e) {
      // Every Throwable from the page body, checked or not, is routed to the page context's error
      // handling instead of propagating directly.
      pageContext.handlePageException(e);
    }
    finally {
      // Tag handlers are released before the page context they were bound to is freed.
      _jsp_tagState.release();
      _jsp_pageManager.freePageContext(pageContext);
    }
  }
  
  private void _jspService(HttpServletRequest request, HttpServletResponse response, PageContextImpl pageContext, ServletContext application, HttpSession session, TagState _jsp_tagState)
    throws Throwable
  {
    JspWriter out = pageContext.getOut();
    pageContext.getELContext();
    JspTag _caucho_parent_tag = null;

    response.setContentType("text/html; charset=UTF-8");

    out.write(_jsp_string0, 0, _jsp_string0.length);
    {
      // doStartTag must run before the findAttribute lookups below, so that those lookups see
      // whatever the tag has placed in scope.
      DefineObjectsTag _jsp_tag1 = _jsp_tagState.get_jsp_DefineObjectsTag_0(pageContext, _caucho_parent_tag);

      _jsp_tag1.doStartTag();
    }

    // findAttribute searches page, request, session and application scope in that order and yields
    // null when no scope holds the name, so any of these locals may be null.
    ThemeDisplay themeDisplay = (ThemeDisplay) pageContext.findAttribute("themeDisplay");
    Company company = (Company) pageContext.findAttribute("company");
    Account account = (Account) pageContext.findAttribute("account");
    User user = (User) pageContext.findAttribute("user");
    User realUser = (User) pageContext.findAttribute("realUser");
    Contact contact = (Contact) pageContext.findAttribute("contact");
    Layout layout = (Layout) pageContext.findAttribute("layout");
    List<Layout> layouts = (List<Layout>) pageContext.findAttribute("layouts");
    // Kept as Long, so a missing attribute stays null; unboxing it to long would throw
    // NullPointerException.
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

	// Both attributes are null when the request did not come through a portlet container.
	PortletRequest portletRequest = (PortletRequest)request.getAttribute("javax.portlet.request");
	PortletResponse portletResponse = (PortletResponse)request.getAttribute("javax.portlet.response");

	String randomNamespace = "";
	// Namespacing stays on unless the attribute is present and reads as false.
	boolean useNamespace = GetterUtil.getBoolean((String)request.getAttribute("aui:form:useNamespace"), true);

	// The namespace stays empty outside a portlet or when namespacing is switched off. Otherwise
	// an explicit form namespace attribute wins over the portlet response's own namespace.
	if ((portletResponse != null) && useNamespace) {
		randomNamespace =
			GetterUtil.getString(
				request.getAttribute("aui:form:portletNamespace"),
				portletResponse.getNamespace());
	}

	String currentURL = PortalUtil.getCurrentURL(request);

    out.write(_jsp_string2, 0, _jsp_string2.length);

		// Tab labels come from a request attribute; the code below reads names.length, so this
		// attribute must be set.
		String[] names = (String[])request.getAttribute("liferay-ui:tabs:names");
		// Script form of the labels, built from the same array.
		String names_js = JS.toScript(names);
		String[] values = (String[])request.getAttribute("liferay-ui:tabs:values");

		// Values fall back to the labels when absent or too short. For example, 3 names with 2
		// values gives values = names, so each tab index has a value.
		if ((values == null) || (values.length < names.length)) {
			values = names;
		}

		String formName = (String)request.getAttribute("liferay-ui:tabs:formName");
		String param = (String)request.getAttribute("liferay-ui:tabs:param");
		String value = (String)request.getAttribute("liferay-ui:tabs:value");

		// The selected value is taken from the tabs value attribute first, then from the request
		// parameter named by param, then from values[0]. For example, param "tab" with no
		// attribute and no "tab" parameter selects the first value, so values needs at least one
		// entry.
		if (value == null) {
			value = ParamUtil.getString(request, param, values[0]);
		}
  }


  /**
   * Holds the file and class dependencies added in init and through _caucho_addDepend; its
   * isModified result is the last step of _caucho_isModified.
   */
  private DependencyContainer _caucho_depends = new DependencyContainer();

  public ArrayList<Dependency> _caucho_getDependList()
  {
    return _caucho_depends.getDependencies();
  }

  /**
   * Registers the dependency with the superclass and with the local container, so the local
   * modification check also tracks it.
   */
  public void _caucho_addDepend(PersistentDependency depend)
  {
    super._caucho_addDepend(depend);
    _caucho_depends.add(depend);
  }

  protected void _caucho_setNeverModified(boolean isNotModified)
  {
    // After this call, _caucho_isModified returns false unless destroy has also run.
    _caucho_isNotModified = true;
  }

  /**
   * Checks run in a fixed order: a destroyed page is always modified, a page marked not-modified
   * is never modified, then the server version, then the dependencies.
   */
  public boolean _caucho_isModified()
  {
    if (_caucho_isDead)
      return true;
    if (_caucho_isNotModified)
      return false;

    // When the running server reports a version id other than this fixed value, the page counts as
    // modified without checking dependencies.
    if (CauchoSystem.getVersionId() != 516923625575712947L)
      return true;

    return _caucho_depends.isModified();
  }

  public long _caucho_lastModified()
  {
    return 0;
  }

  public void destroy()
  {
      // The flag is set before super.destroy, so modification checks made during or after teardown
      // report true.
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

    com.caucho.loader.DynamicClassLoader loader;
    // The cast expects the page class to be loaded by a DynamicClassLoader and throws
    // ClassCastException under any other loader.
    loader = (com.caucho.loader.DynamicClassLoader) getClass().getClassLoader();

    String resourcePath = loader.getResourcePathSpecificFirst();
    mergePath.addClassPath(resourcePath);

    com.caucho.vfs.Depend depend;
    // Each Depend pairs a page or TLD path under appDir with a fixed long it compares against; a
    // change in any of them makes the container report modified.
    depend = new com.caucho.vfs.Depend(appDir.lookup("html/taglib/ui/tabs/init.jsp"), 6143606002832863403L, false);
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
    com.caucho.make.ClassDependency classDepend;
    // Class dependencies on the tag handler and its companion class, named as strings and each
    // paired with a fixed long.
    classDepend = new com.caucho.make.ClassDependency("com.liferay.taglib.theme.DefineObjectsTag", -4241833970656848088L);
    _caucho_depends.add(classDepend);
    classDepend = new com.caucho.make.ClassDependency("com.liferay.taglib.theme.DefineObjectsTei", -4643900385513026711L);
    _caucho_depends.add(classDepend);

  }

  /**
   * Caches one DefineObjectsTag per request, created lazily on first use.
   */
  static final class TagState {
    private DefineObjectsTag _jsp_DefineObjectsTag_0;
    final DefineObjectsTag get_jsp_DefineObjectsTag_0(PageContext pageContext, JspTag _caucho_parent_tag) throws Throwable {
      // Only the first call creates and wires the handler, so the page context and parent from
      // that first call stay in effect for later calls.
      if (_jsp_DefineObjectsTag_0 == null) {
          _jsp_DefineObjectsTag_0 = new DefineObjectsTag();
          _jsp_DefineObjectsTag_0.setPageContext(pageContext);
        // A classic Tag parent is used as is, a SimpleTag parent is wrapped in TagAdapter, and any
        // other value, including null, leaves the tag without a parent.
        if (_caucho_parent_tag instanceof Tag)
          _jsp_DefineObjectsTag_0.setParent((Tag) _caucho_parent_tag);
        else if (_caucho_parent_tag instanceof SimpleTag)
          _jsp_DefineObjectsTag_0.setParent(new TagAdapter((SimpleTag) _caucho_parent_tag));
        else
          _jsp_DefineObjectsTag_0.setParent(null);
      }
      return _jsp_DefineObjectsTag_0;
    }
    /**
     * Releases the handler only if get_jsp_DefineObjectsTag_0 created one during this request.
     */
    void release() {
      if (_jsp_DefineObjectsTag_0 != null)
        _jsp_DefineObjectsTag_0.release();
    }
  }


  public HashMap<String,Method> _caucho_getFunctionMap()
  {
    return _jsp_functionMap;
  }

  public void caucho_init(ServletConfig config)
  {
    try {
      WebApp webApp = (WebApp) config.getServletContext();
      // init(config) runs before the page manager and functions are set up, and an exception
      // anywhere in this method ends up as the ConfigException below.
      init(config);

      // A negative interval leaves the container's own check interval unchanged.
      if (JspManager.getCheckInterval() >= 0)
        _caucho_depends.setCheckInterval(JspManager.getCheckInterval());

      _jsp_pageManager = webApp.getJspApplicationContext().getPageManager();
      TaglibManager manager = webApp.getJspApplicationContext().getTaglibManager();
      // Each call adds the functions of one taglib URI to the shared map under its prefix.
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
      // Checked and unchecked exceptions are both wrapped into a ConfigException, so callers see a
      // single failure type.
      throw com.caucho.config.ConfigException.create(e);
    }
  }

  /**
   * Constant text written by _jspService, kept as char arrays so out.write can send them without
   * building a String on each request.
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
