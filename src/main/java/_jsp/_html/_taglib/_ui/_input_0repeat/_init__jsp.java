/*
 * Serves an HTML response for one request. It allocates a page context and runs a theme tag that
 * publishes display objects as page attributes, which are then read back into locals. It then
 * works out a form namespace and the current URL, and writes fixed text before and after.
 * caucho_init must run before any request, because it assigns pageManager and fills the shared
 * function map. init(Path) registers the file and class dependencies that _caucho_isModified
 * checks, unless the page is dead or flagged never-modified.
 */
package _jsp._html._taglib._ui._input_0repeat;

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
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.SimpleTag;
import javax.servlet.jsp.tagext.Tag;
import javax.servlet.jsp.tagext.TagAdapter;

public class _init__jsp extends JavaPage {

    /**
     * Static, so every instance of this page shares one map; caucho_init fills it and
     * _caucho_getFunctionMap hands it out.
     */
    private static final HashMap<String,Method> functionMap
        = new HashMap<String,Method>();

    /**
     * Set by destroy; once true, _caucho_isModified reports true before any other check.
     */
    private boolean isDead;
    /**
     * Once true, _caucho_isModified returns false unless the page is dead.
     */
    private boolean isNotModified;

    /**
     * Assigned only in caucho_init, so a request served before that call fails on a null manager.
     */
    private PageManager pageManager;

    public void _jspService(HttpServletRequest request,
                            HttpServletResponse response) throws IOException, ServletException {
        // Passing true creates a session when none exists, so the body always gets a non-null
        // session.
        HttpSession session = request.getSession(true);
        WebApp webApp = _caucho_getApplication();
        // The context is always handed back to this same manager in the finally block below.
        PageContextImpl pageContext = this.pageManager.allocatePageContext(this, webApp, request, response, null, session, 8192, true, false);

        // Holds the tag handlers used by this page
        TagState tagState = new TagState();

        // Any Throwable from the body goes to handlePageException instead of escaping, and the
        // finally block runs whether or not that handler itself throws.
        try
        {
            _jspService(request, response, pageContext, webApp, session, tagState);
        } catch (Throwable e) {
            pageContext.handlePageException(e);
        } finally {
            // The tag is released before the context is freed, because the tag was given this
            // context.
            tagState.release();
            this.pageManager.freePageContext(pageContext);
        }
    }

    /**
     * Writes the leading text, then runs the defineObjects tag, reads its results, computes the
     * namespace, and writes the trailing text.
     */
    private void _jspService(HttpServletRequest request,
                             HttpServletResponse response, PageContextImpl pageContext, ServletContext application, HttpSession session, TagState _jsp_state)
            throws Throwable
    {
        JspWriter out = pageContext.getOut();
        pageContext.getELContext();
        // At top level there is no enclosing tag, so the defineObjects tag below gets a null
        // parent.
        JspTag _jsp_parent_tag = null;

        // Set before any body text is written, so the header and charset can still apply.
        response.setContentType("text/html; charset=UTF-8");
        out.write(_jsp_string0, 0, _jsp_string0.length);
        // doStartTag stores the theme objects as attributes, and the findAttribute calls below
        // read them, so it must run first or those lookups find nothing.
        _jsp_state.getDefineObjectsTag(pageContext, _jsp_parent_tag).doStartTag();

        // Objects exposed by liferay-theme:defineObjects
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

        // These standard portlet attributes are present only when the request is rendered through
        // a portlet; otherwise both locals are null.
        PortletRequest portletRequest = (PortletRequest)request.getAttribute("javax.portlet.request");
        PortletResponse portletResponse = (PortletResponse)request.getAttribute("javax.portlet.response");

        // Stays empty unless a portlet response exists and namespacing is enabled.
        String randomNamespace = "";

        // A missing attribute defaults to true; for example, the string "false" gives false, and
        // randomNamespace then stays empty.
        boolean useNamespace = GetterUtil.getBoolean((String)request.getAttribute("aui:form:useNamespace"), true);

        if ((portletResponse != null) && useNamespace) {
            // The aui:form:portletNamespace attribute takes precedence, with the portlet's own
            // namespace as the fallback.
            randomNamespace = GetterUtil.getString(request.getAttribute("aui:form:portletNamespace"), portletResponse.getNamespace());
        }

        String currentURL = PortalUtil.getCurrentURL(request);

        out.write(_jsp_string2, 0, _jsp_string2.length);
    }

    /**
     * Filled by init(Path) and _caucho_addDepend, and queried by _caucho_isModified.
     */
    private DependencyContainer _caucho_depends = new DependencyContainer();

	public ArrayList<Dependency> _caucho_getDependList()
	{
		return this._caucho_depends.getDependencies();
	}

    /**
     * Recorded both in the superclass and in the local container, so the local modification check
     * sees it too.
     */
    public void _caucho_addDepend(PersistentDependency depend)
    {
      super._caucho_addDepend(depend);
      this._caucho_depends.add(depend);
    }

	protected void _caucho_setNeverModified(boolean isNotModified)
	{
		this.isNotModified = true;
	}

	/**
	 * Checks run in a fixed order: dead returns true, never-modified returns false, a runtime
	 * version id other than the compiled-in constant returns true, and otherwise the dependency
	 * container decides.
	 */
	public boolean _caucho_isModified()
	{
		if (this.isDead) {
			return true;
		}

		if (this.isNotModified) {
			return false;
		}

		if (CauchoSystem.getVersionId() != 516923625575712947L) {
			return true;
		}

		return (this._caucho_depends.isModified());
	}

	/**
	 * Always returns 0, whatever the dependencies hold.
	 */
	public long _caucho_lastModified()
	{
		return 0L;
	}

	/**
	 * The flag is set before the superclass teardown, so any later modification check sees the
	 * page as changed.
	 */
	public void destroy()
	{
		this.isDead = true;
		super.destroy();
	}

	/**
	 * Builds a merge path from the application directory, the server home and the loader's
	 * resource path, then registers dependencies. The cast throws ClassCastException if this class
	 * was loaded by a loader of another type.
	 */
	public void init(Path appDir)
            throws ServletException
	{
		Path resinHome = CauchoSystem.getResinHome();

		MergePath mergePath = new MergePath();
		mergePath.addMergePath(appDir);
		mergePath.addMergePath(resinHome);

		DynamicClassLoader loader;
		loader = (DynamicClassLoader) getClass().getClassLoader();

		String resourcePath = loader.getResourcePathSpecificFirst();
		mergePath.addClassPath(resourcePath);

        // Each Depend ties a file under appDir to a stored long value, and each ClassDependency
        // does the same for a class name; the container compares these when asked whether anything
        // changed.
        _caucho_depends.add(new Depend(appDir.lookup("html/taglib/ui/input_repeat/init.jsp"), -1596443522686502852L, false));
        _caucho_depends.add(new Depend(appDir.lookup("html/taglib/init.jsp"), 7729365747648356087L, false));
        _caucho_depends.add(new Depend(appDir.lookup("html/common/init.jsp"), -3022172792939227056L, false));
        _caucho_depends.add(new Depend(appDir.lookup("html/common/init-ext.jsp"), 3629350725244133673L, false));
        _caucho_depends.add(new Depend(appDir.lookup("html/taglib/init-ext.jsp"), 3629350725244133673L, false));
        _caucho_depends.add(new Depend(appDir.lookup("WEB-INF/tld/liferay-theme.tld"), 8128216743649161219L, false));
        _caucho_depends.add(new ClassDependency("com.liferay.taglib.theme.DefineObjectsTag", -4241833970656848088L));
        _caucho_depends.add(new ClassDependency("com.liferay.taglib.theme.DefineObjectsTei", -4643900385513026711L));

    }
    
    /**
     * Holds the tag handlers for one request; a fresh instance is made in _jspService and released
     * in its finally block.
     */
    static final class TagState
    {
    	private DefineObjectsTag _jsp_defineObjectsTag;
    	
    	/**
    	 * Creates the tag lazily on the first call and reuses it afterwards, so the page context
    	 * and parent are set only once per TagState.
    	 */
    	final DefineObjectsTag getDefineObjectsTag(PageContext pageContext, JspTag parent)
    		throws Throwable
    	{
    		if (_jsp_defineObjectsTag == null) {
    			_jsp_defineObjectsTag = new DefineObjectsTag();
    			_jsp_defineObjectsTag.setPageContext(pageContext);
    			
    			// Tag.setParent accepts only a classic Tag, so a SimpleTag parent is wrapped in a
    			// TagAdapter; any other parent, including null, leaves the parent null.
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
    		// Does nothing if the tag was never created in this request.
    		if (_jsp_defineObjectsTag != null)
    			_jsp_defineObjectsTag.release();
    	}
    }

	public HashMap<String,Method> _caucho_getFunctionMap()
	{
		return this.functionMap;
	}

	/**
	 * init(config) here is the servlet-config overload, not init(Path). Any exception, from init
	 * or from the lookups below, is rethrown wrapped by ConfigException.create.
	 */
	public void caucho_init(ServletConfig config)
	{
		try {
			WebApp webApp = (WebApp) config.getServletContext();
			init(config);
			// A negative interval leaves the container's own check interval unchanged.
			if (JspManager.getCheckInterval() >= 0L) {
				_caucho_depends.setCheckInterval(JspManager.getCheckInterval());
        	}
			 pageManager = webApp.getJspApplicationContext().getPageManager();
 			TaglibManager manager = webApp.getJspApplicationContext().getTaglibManager();

			// Each call adds the functions of the taglib at the given URI under the given prefix,
			// into the map shared by all instances.
			manager.addTaglibFunctions(this.functionMap, "display", "http://displaytag.sf.net");
			manager.addTaglibFunctions(this.functionMap, "c", "http://java.sun.com/jsp/jstl/core");
			manager.addTaglibFunctions(this.functionMap, "fmt", "http://java.sun.com/jsp/jstl/fmt");
			manager.addTaglibFunctions(this.functionMap, "fn", "http://java.sun.com/jsp/jstl/functions");
			manager.addTaglibFunctions(this.functionMap, "sql", "http://java.sun.com/jsp/jstl/sql");
			manager.addTaglibFunctions(this.functionMap, "x", "http://java.sun.com/jsp/jstl/xml");
			manager.addTaglibFunctions(this.functionMap, "portlet", "http://java.sun.com/portlet_2_0");
			manager.addTaglibFunctions(this.functionMap, "aui", "http://liferay.com/tld/aui");
			manager.addTaglibFunctions(this.functionMap, "liferay-ddm", "http://liferay.com/tld/ddm");
			manager.addTaglibFunctions(this.functionMap, "liferay-portlet", "http://liferay.com/tld/portlet");
			manager.addTaglibFunctions(this.functionMap, "liferay-security", "http://liferay.com/tld/security");
			manager.addTaglibFunctions(this.functionMap, "liferay-theme", "http://liferay.com/tld/theme");
			manager.addTaglibFunctions(this.functionMap, "liferay-ui", "http://liferay.com/tld/ui");
			manager.addTaglibFunctions(this.functionMap, "liferay-util", "http://liferay.com/tld/util");
			manager.addTaglibFunctions(this.functionMap, "bean", "http://struts.apache.org/tags-bean");
			manager.addTaglibFunctions(this.functionMap, "bean-el", "http://struts.apache.org/tags-bean-el");
			manager.addTaglibFunctions(this.functionMap, "html", "http://struts.apache.org/tags-html");
			manager.addTaglibFunctions(this.functionMap, "html-el", "http://struts.apache.org/tags-html-el");
			manager.addTaglibFunctions(this.functionMap, "logic", "http://struts.apache.org/tags-logic");
			manager.addTaglibFunctions(this.functionMap, "logic-el", "http://struts.apache.org/tags-logic-el");
			manager.addTaglibFunctions(this.functionMap, "nested", "http://struts.apache.org/tags-nested");


 			new InitPageContextImpl(webApp, this);
		} catch (Exception e) {
			throw ConfigException.create(e);
		}
	}

	/**
	 * Each array is written whole, from offset 0 through its full length, at a fixed point in the
	 * body.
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
