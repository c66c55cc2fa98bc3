/*
 * Serves a shared setup page for the table iterator UI tag. Each request gets a pooled page
 * context and writes fixed blank-line text blocks. It runs the theme define-objects tag so portal
 * objects become page attributes, then reads them back into locals. It then derives the portlet
 * namespace and current URL and reads the table iterator settings from request attributes. The
 * public _jspService allocates the context and a per-request TagState, delegates to the private
 * overload, and in finally releases tag handlers and frees the context. caucho_init must run
 * before any request so the page manager and function map are set, and init records the file and
 * class dependencies that _caucho_isModified checks.
 */
package _jsp._html._taglib._ui._table_0iterator;

import com.caucho.vfs.Path;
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
import javax.servlet.jsp.tagext.SimpleTag;
import javax.servlet.jsp.tagext.Tag;
import javax.servlet.jsp.tagext.TagAdapter;

public class _init__jsp extends com.caucho.jsp.JavaPage
{
  /**
   * Static, so every instance shares it; caucho_init fills it and _caucho_getFunctionMap returns
   * it.
   */
  private static final HashMap<String,Method> _jsp_functionMap
    = new HashMap<String,Method>();
  /**
   * Set only by destroy, after which _caucho_isModified always reports true.
   */
  private boolean _caucho_isDead;
  private boolean _caucho_isNotModified;
  /**
   * Stays null until caucho_init assigns it, so _jspService cannot run before that.
   */
  private com.caucho.jsp.PageManager _jsp_pageManager;

  public void
  _jspService(HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException
  {
    // Passing true creates a session when none exists, so every request to this page ends up with
    // one.
    HttpSession session = request.getSession(true);
    com.caucho.server.webapp.WebApp _jsp_application = _caucho_getApplication();
    
    // The context comes from the shared page manager and must go back through freePageContext,
    // which the finally block does even when the page fails.
    com.caucho.jsp.PageContextImpl pageContext = _jsp_pageManager.allocatePageContext(this, _jsp_application, request, response, null, session, 8192, true, false);

    // A fresh TagState per request keeps tag handlers from being shared between concurrent
    // requests.
    TagState _jsp_tagState = new TagState();
    try {
      _jspService(request, response, pageContext, _jsp_application, session, _jsp_tagState);
    }
    catch (Throwable e) {
      // Any Throwable, errors included, goes to the page's error handling instead of propagating
      // out of the servlet.
      pageContext.handlePageException(e);
    }
    finally {
      // Runs whether or not the body threw; release ignores handlers that were never created.
      _jsp_tagState.release();
      _jsp_pageManager.freePageContext(pageContext);
    }
  }

  private void
  _jspService(HttpServletRequest request, HttpServletResponse response,
              com.caucho.jsp.PageContextImpl pageContext,
              ServletContext application,
              HttpSession session, TagState _jsp_tagState)
    throws Throwable
  {
    JspWriter out = pageContext.getOut();
    pageContext.getELContext();
    javax.servlet.jsp.tagext.JspTag _caucho_parent_tag = null;
    
    response.setContentType("text/html; charset=UTF-8");

    out.write(_jsp_string0, 0, _jsp_string0.length);
    
    // With no enclosing tag the parent passed here is null, so the handler gets a null parent.
    DefineObjectsTag defineObjects = _jsp_tagState.get_jsp_DefineObjectsTag_0(pageContext, _caucho_parent_tag);
    // doStartTag publishes the portal objects; the findAttribute calls below depend on it running
    // first.
    defineObjects.doStartTag();

		// findAttribute searches page, request, session and application scope in turn and yields
		// null when nothing matches, so any missing object leaves its local null.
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
    
		PortletRequest portletRequest = (PortletRequest)request.getAttribute("javax.portlet.request");
		PortletResponse portletResponse = (PortletResponse)request.getAttribute("javax.portlet.response");

		// Stays empty outside a portlet request or when namespacing is switched off.
		String namespace = "";

		// The default of true means an absent attribute turns namespacing on.
		boolean useNamespace = GetterUtil.getBoolean((String)request.getAttribute("aui:form:useNamespace"), true);

		if ((portletResponse != null) && useNamespace) {
			namespace = GetterUtil.getString(request.getAttribute("aui:form:portletNamespace"), portletResponse.getNamespace());
		}

		String currentURL = PortalUtil.getCurrentURL(request);
    out.write(_jsp_string2, 0, _jsp_string2.length);
    
		List list = (List)request.getAttribute("liferay-ui:table-iterator:list");
		// An absent or non-numeric attribute parses to 0, which the rowLength check below treats
		// as unset.
		int listPos = GetterUtil.getInteger((String)request.getAttribute("liferay-ui:table-iterator:listPos"));
		int rowLength = GetterUtil.getInteger((String)request.getAttribute("liferay-ui:table-iterator:rowLength"));
		String rowPadding = (String)request.getAttribute("liferay-ui:table-iterator:rowPadding");
		String rowValign = (String)request.getAttribute("liferay-ui:table-iterator:rowValign");
		String rowBreak = (String)request.getAttribute("liferay-ui:table-iterator:rowBreak");
		String width = (String)request.getAttribute("liferay-ui:table-iterator:width");

		// Zero, from a missing attribute or a literal "0", becomes two cells per row; e.g. no
		// rowLength attribute gives rowLength 2, while "3" stays 3.
		if (rowLength == 0) {
			rowLength = 2;
		}

	}

  /**
   * Collects the dependencies added in init and through _caucho_addDepend.
   */
  private com.caucho.make.DependencyContainer _caucho_depends
    = new com.caucho.make.DependencyContainer();

  public ArrayList<com.caucho.vfs.Dependency> _caucho_getDependList()
  {
    return _caucho_depends.getDependencies();
  }

  @Override
  public void _caucho_addDepend(com.caucho.vfs.PersistentDependency depend)
  {
    // Registered with both the superclass and the local container so _caucho_isModified sees it.
    super._caucho_addDepend(depend);
    _caucho_depends.add(depend);
  }

  protected void _caucho_setNeverModified(boolean isNotModified)
  {
    _caucho_isNotModified = true;
  }

  /**
   * Checks run in a fixed order: destroyed, then marked never-modified, then a server version
   * mismatch, and only then the tracked files and classes.
   */
  public boolean _caucho_isModified()
  {
    if (_caucho_isDead)
      return true;
    if (_caucho_isNotModified)
      return false;
    // A running server whose version id differs from the stored constant makes the page count as
    // modified.
    if (com.caucho.server.util.CauchoSystem.getVersionId() != 516923625575712947L)
      return true;
    return _caucho_depends.isModified();
  }

  public long _caucho_lastModified()
  {
    // Always 0; staleness is decided by _caucho_isModified, not by a timestamp.
    return 0;
  }

  @Override
  public void destroy()
  {
    // Setting the flag before super.destroy means any later modification check treats the page as
    // stale.
    _caucho_isDead = true;
    super.destroy();
  }

  public void init(com.caucho.vfs.Path appDir)
    throws javax.servlet.ServletException
  {
    Path resinHome = com.caucho.server.util.CauchoSystem.getResinHome();
    // Lookups through this path try the application directory first, then the server home, then
    // the loader's class path.
    com.caucho.vfs.MergePath _jsp_mergePath = new com.caucho.vfs.MergePath();
    _jsp_mergePath.addMergePath(appDir);
    _jsp_mergePath.addMergePath(resinHome);
    com.caucho.loader.DynamicClassLoader _jsp_loader = (com.caucho.loader.DynamicClassLoader) getClass().getClassLoader();
    _jsp_mergePath.addClassPath(_jsp_loader.getResourcePathSpecificFirst());
    com.caucho.vfs.Depend depend;
    // Each included page and the theme TLD is tracked with a stored digest, so a change to any of
    // them marks this page modified.
    depend = new com.caucho.vfs.Depend(appDir.lookup("html/taglib/ui/table_iterator/init.jsp"), 5205969745033125349L, false);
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
    // The tag handler class and its extra-info class are tracked as well, so changes to either
    // also count.
    _caucho_depends.add(new com.caucho.make.ClassDependency("com.liferay.taglib.theme.DefineObjectsTag", -4241833970656848088L));
    _caucho_depends.add(new com.caucho.make.ClassDependency("com.liferay.taglib.theme.DefineObjectsTei", -4643900385513026711L));
  }

  /**
   * Per-request holder of tag handlers, created lazily and released once when the request ends.
   */
  static final class TagState {
    private DefineObjectsTag _jsp_DefineObjectsTag_0;
    final DefineObjectsTag get_jsp_DefineObjectsTag_0(PageContext pageContext, javax.servlet.jsp.tagext.JspTag _caucho_parent_tag) throws Throwable
    {
      // The handler is built only on the first call, so later calls in the same request reuse it.
      // Its parent is a classic Tag as is, a SimpleTag wrapped in TagAdapter, or otherwise null.
      if (_jsp_DefineObjectsTag_0 == null) {
        _jsp_DefineObjectsTag_0 = new DefineObjectsTag();
        _jsp_DefineObjectsTag_0.setPageContext(pageContext);
        if (_caucho_parent_tag instanceof Tag) {
          _jsp_DefineObjectsTag_0.setParent((Tag) _caucho_parent_tag);
        } else if (_caucho_parent_tag instanceof SimpleTag) {
          _jsp_DefineObjectsTag_0.setParent(new TagAdapter((SimpleTag) _caucho_parent_tag));
        } else {
          _jsp_DefineObjectsTag_0.setParent(null);
        }
      }
      return _jsp_DefineObjectsTag_0;
    }


    void release()
    {
      // The null check covers requests that failed before the tag was ever requested.
      if (_jsp_DefineObjectsTag_0 != null) {
        _jsp_DefineObjectsTag_0.release();
      }
    }
  }


  public HashMap<String,Method> _caucho_getFunctionMap()
  {
    return _jsp_functionMap;
  }

  public void caucho_init(ServletConfig config)
  {
    try {
      com.caucho.server.webapp.WebApp webApp
	= (com.caucho.server.webapp.WebApp) config.getServletContext();
      init(config);
      // A negative interval leaves the container's default check interval in place.
      if (com.caucho.jsp.JspManager.getCheckInterval() >= 0)
        _caucho_depends.setCheckInterval(com.caucho.jsp.JspManager.getCheckInterval());
      _jsp_pageManager = webApp.getJspApplicationContext().getPageManager();
      com.caucho.jsp.TaglibManager manager = webApp.getJspApplicationContext().getTaglibManager();
      // Adds each prefix's EL functions into the shared static map, so repeated initialization
      // adds into the same map.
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
      // Constructed only for its side effect; the instance is not kept.
      new com.caucho.jsp.InitPageContextImpl(webApp, this);
    } catch (Exception e) {
      // Any exception during setup is rethrown as a configuration exception, so a partial
      // initialization does not pass silently.
      throw com.caucho.config.ConfigException.create(e);
    }
  }

  /**
   * Kept as char arrays so out.write can emit them by offset and length without converting a
   * String on each request.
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
