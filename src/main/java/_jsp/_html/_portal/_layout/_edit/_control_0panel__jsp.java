/*
 * Serves an HTML page with UTF-8 output: it writes blocks of blank lines, runs the liferay-theme
 * defineObjects tag to publish theme, user, layout and related objects as page attributes, and
 * reads them back into locals along with the request attribute SEL_LAYOUT. The public _jspService
 * borrows a page context from the page manager, hands the work to a private overload, and in a
 * finally block releases the per-request TagState and returns the context. caucho_init must run
 * before any request, because it sets _caucho_pageManager and fills the shared static functionMap.
 * init(Path) records the files and tag classes that _caucho_isModified consults when deciding
 * whether the page is stale.
 */
package _jsp._html._portal._layout._edit;

import com.caucho.config.ConfigException;
import com.caucho.jsp.InitPageContextImpl;
import com.caucho.jsp.JavaPage;
import com.caucho.jsp.JspManager;
import com.caucho.jsp.PageContextImpl;
import com.caucho.jsp.PageManager;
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
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.SimpleTag;
import javax.servlet.jsp.tagext.Tag;
import javax.servlet.jsp.tagext.TagAdapter;

@SuppressWarnings("serial")
public class _control_0panel__jsp extends JavaPage
{
	/**
	 * Static, so every instance shares one map; caucho_init fills it per prefix and URI, and
	 * _caucho_getFunctionMap hands it out.
	 */
	private static final HashMap<String,Method> functionMap = new HashMap<String,Method>();
	/**
	 * Set only by destroy; once true, _caucho_isModified reports true before checking anything
	 * else.
	 */
	private boolean _caucho_isDead;
	private boolean _caucho_isNotModified;
	/**
	 * Null until caucho_init runs; _jspService dereferences it, so a request served before
	 * initialization fails with a NullPointerException.
	 */
	private PageManager _caucho_pageManager;

	public void _jspService(HttpServletRequest request,
                            HttpServletResponse response)
    throws IOException, ServletException
  {
    // Passing true creates a session when the request has none, so every visit to this page
    // carries one.
    HttpSession session = request.getSession(true);
    WebApp application = _caucho_getApplication();
    // The context comes from the page manager and must go back to it; the finally block below does
    // that even when rendering throws.
    PageContextImpl pageContext = _caucho_pageManager.allocatePageContext(this, application, request, response, null, session, 8192, true, false);

    // A fresh holder per request keeps tag instances off shared state, so concurrent requests
    // never reuse each other's tags.
    TagState _jsp_state = new TagState();

    try {
      _jspService(request, response, pageContext, application, session, _jsp_state);
    } catch (Throwable e) {
      // Catching Throwable routes errors as well as exceptions to the page context's error
      // handling instead of propagating them.
      pageContext.handlePageException(e);
    } finally {
      // Runs whether or not rendering failed, so a created tag is always released before the
      // context is freed.
      _jsp_state.release();
      _caucho_pageManager.freePageContext(pageContext);
    }
  }
	
	private void _jspService(HttpServletRequest request,
                             HttpServletResponse response,
                             PageContextImpl pageContext,
                             final ServletContext application,
                             final HttpSession session,
                             TagState _jsp_state)
    throws Throwable
  {
    JspWriter out = pageContext.getOut();
    pageContext.getELContext();
    JspTag _jsp_parent_tag = null;
    // Set before anything is written so the UTF-8 charset governs the text that follows.
    response.setContentType("text/html; charset=UTF-8");

    
      out.write(_jsp_string0, 0, _jsp_string0.length);
      
			// With no enclosing tag the parent is null, so TagState gives the tag a null parent on
			// first creation.
			DefineObjectsTag _jsp_tag0 = _jsp_state.getDefineObjectsTag(pageContext, _jsp_parent_tag);
			// The start tag publishes the theme objects as attributes; its return value is not
			// used because nothing is nested inside.
			_jsp_tag0.doStartTag();

		// findAttribute searches page, request, session and application scopes in that order and
		// yields null when a name is absent; a value of another type makes the cast throw
		// ClassCastException.
		ThemeDisplay themeDisplay = (ThemeDisplay)pageContext.findAttribute("themeDisplay");
		Company company = (Company)pageContext.findAttribute("company");
		Account account = (Account)pageContext.findAttribute("account");
		User user = (User)pageContext.findAttribute("user");
		User realUser = (User)pageContext.findAttribute("realUser");
		Contact contact = (Contact)pageContext.findAttribute("contact");
		Layout layout = (Layout)pageContext.findAttribute("layout");
		List<Layout> layouts = (List<Layout>)pageContext.findAttribute("layouts");
		// Kept boxed, so a missing plid stays null here instead of failing on unboxing.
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

			// Read from request scope only, unlike the findAttribute lookups above, which search
			// every scope.
			Layout selLayout = (Layout)request.getAttribute("SEL_LAYOUT");
	}

	/**
	 * Per instance; filled by init(Path) and _caucho_addDepend, and queried by _caucho_isModified
	 * and _caucho_getDependList.
	 */
	private DependencyContainer _caucho_depends = new DependencyContainer();

	public ArrayList<Dependency> _caucho_getDependList()
	{
	  return _caucho_depends.getDependencies();
	}

	public void _caucho_addDepend(PersistentDependency depend)
	{
	  // Recorded both in the superclass and in the local container so that _caucho_isModified also
	  // sees dependencies added later.
	  super._caucho_addDepend(depend);
	  _caucho_depends.add(depend);
	}

	protected void _caucho_setNeverModified(boolean isNotModified)
	{
	  _caucho_isNotModified = true;
	}

	/**
	 * Check order matters: a destroyed page is always stale, a not-modified flag then wins over
	 * everything else, then the runtime version, and only then the recorded dependencies.
	 */
	public boolean _caucho_isModified()
	{
		if (_caucho_isDead)
	    return true;
	  
		if (_caucho_isNotModified)
	    return false;

	  // A running server whose version id differs from this fixed value marks the page stale
	  // regardless of its files.
	  if (com.caucho.server.util.CauchoSystem.getVersionId() != 516923625575712947L)
	    return true;

	  return _caucho_depends.isModified();
	}

	public long _caucho_lastModified()
	{
		// Always 0, so no real modification time is reported for this page.
		return 0;
	}

	public void destroy()
	{
		// The flag is set before delegating so that any later staleness check reports true.
		_caucho_isDead = true;
	  super.destroy();
	}

	public void init(final Path appDir)
    throws ServletException
  {
		final Path resinHome = CauchoSystem.getResinHome();
		final MergePath _jsp_includes = new MergePath();
		_jsp_includes.addMergePath(appDir);
		_jsp_includes.addMergePath(resinHome);
		_jsp_includes.addClassPath(((DynamicClassLoader) getClass().getClassLoader()).getResourcePathSpecificFirst());
		Depend depend;
		
		// Each Depend watches one file under appDir against a fixed recorded value; a change to
		// any of these files makes _caucho_depends report modified.
		depend = new Depend(appDir.lookup("html/portal/layout/edit/control_panel.jsp"), -899226761764628965L, false);
		_caucho_depends.add(depend);
		depend = new Depend(appDir.lookup("html/portal/layout/edit/init.jsp"), -1211096751104986084L, false);
		_caucho_depends.add(depend);
		depend = new Depend(appDir.lookup("html/portal/init.jsp"), -8991222977126190244L, false);
		_caucho_depends.add(depend);
		depend = new Depend(appDir.lookup("html/common/init.jsp"), -3022172792939227056L, false);
		_caucho_depends.add(depend);
		depend = new Depend(appDir.lookup("html/common/init-ext.jsp"), 3629350725244133673L, false);
		_caucho_depends.add(depend);
		depend = new Depend(appDir.lookup("WEB-INF/tld/liferay-theme.tld"), 8128216743649161219L, false);
		_caucho_depends.add(depend);
		// Class dependencies cover the tag implementation classes, so changes to them also mark
		// the page stale.
		_caucho_depends.add(new ClassDependency("com.liferay.taglib.theme.DefineObjectsTag", -4241833970656848088L));
		_caucho_depends.add(new ClassDependency("com.liferay.taglib.theme.DefineObjectsTei", -4643900385513026711L));
  }
  /**
   * Holds the tag instances for one request; _jspService creates one per call and releases it in
   * its finally block.
   */
  static final class TagState
  {
    private DefineObjectsTag _jsp_defineObjectsTag;

    void release()
    {
      // Only a tag that was actually created is released; a request that failed earlier leaves the
      // field null.
      if (_jsp_defineObjectsTag != null)
        _jsp_defineObjectsTag.release();
    }

    final DefineObjectsTag
      getDefineObjectsTag(PageContext pageContext,JspTag _jsp_parent_tag)
      throws Throwable
    {
      // Created once per TagState; later calls return the same instance, and the parent set on the
      // first call is kept.
      if (_jsp_defineObjectsTag == null) {
        _jsp_defineObjectsTag = new DefineObjectsTag();
        _jsp_defineObjectsTag.setPageContext(pageContext);
        // A classic Tag parent is used directly, a SimpleTag parent is wrapped in a TagAdapter
        // because setParent takes a Tag, and anything else, including null, leaves no parent.
        if (_jsp_parent_tag instanceof Tag)
          _jsp_defineObjectsTag.setParent((Tag) _jsp_parent_tag);
        else if (_jsp_parent_tag instanceof SimpleTag)
          _jsp_defineObjectsTag.setParent(new TagAdapter((SimpleTag) _jsp_parent_tag));
        else
          _jsp_defineObjectsTag.setParent(null);
      }
      return _jsp_defineObjectsTag;
    }
  }

	

	public HashMap<String,Method> _caucho_getFunctionMap()
  {
		return functionMap;
	}
	
	/**
	 * Wires the page to the server: runs init(config), applies the check interval, fetches the
	 * page manager, and registers tag library functions before any request is served.
	 */
	public void caucho_init(ServletConfig config)
  {
    try {
      WebApp webApp = (WebApp) config.getServletContext();
			init(config);
			// A negative interval leaves the container's own check interval in place.
			if (JspManager.getCheckInterval() >= 0)
			  _caucho_depends.setCheckInterval(JspManager.getCheckInterval());
			  
      _caucho_pageManager = webApp.getJspApplicationContext().getPageManager();
      TaglibManager manager = webApp.getJspApplicationContext().getTaglibManager();
			// Each call adds the functions of one tag library under its prefix; because
			// functionMap is static, each instance's initialization writes into the same map.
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

      new InitPageContextImpl(webApp, this);
    } catch (Exception e) {
      // Any failure during setup is rethrown as a configuration exception, so the page does not
      // come up half initialized.
      throw ConfigException.create(e);
    }
  }

	/**
	 * Ten newlines, written after the theme objects have been defined.
	 */
	private static final char[] _jsp_string1 = "\n\n\n\n\n\n\n\n\n\n".toCharArray();
	private static final char[] _jsp_string0 = "\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n"
			.toCharArray();
}
