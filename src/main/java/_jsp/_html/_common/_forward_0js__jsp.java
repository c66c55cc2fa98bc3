/*
 * Serves an HTML page that only sends the browser on, by writing a script that assigns
 * location.href. Each request borrows a Resin page context and runs the liferay-theme
 * defineObjects tag to publish theme objects as page attributes. It then picks a FORWARD_URL
 * target, may add the session id, and writes the target JavaScript-escaped into the script. Tag
 * handlers live in a per-request TagState that is released in a finally block. Lifecycle hooks
 * record the JSP, TLD and tag-class dependencies, and the page reports itself modified when any of
 * them change, when the server version id differs, or after destroy.
 */
package _jsp._html._common;

import com.caucho.jsp.JavaPage;
import com.caucho.jsp.PageContextImpl;
import com.caucho.jsp.PageManager;
import com.caucho.server.webapp.WebApp;
import com.liferay.portal.kernel.util.CookieKeys;
import com.liferay.portal.kernel.util.HtmlUtil;
import com.liferay.portal.kernel.util.Validator;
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

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.SimpleTag;
import javax.servlet.jsp.tagext.Tag;

/**
 * Instances serve many requests, so per-request data stays in locals and TagState; the fields hold
 * only lifecycle flags, the page manager and dependencies.
 */
public class _forward_0js__jsp extends JavaPage
{
  /**
   * Static, so every instance shares the one map that caucho_init fills and _caucho_getFunctionMap
   * hands out.
   */
  private static final HashMap<String,Method> _jsp_functionMap =
    new HashMap<String,Method>();
  /**
   * Set by destroy; once true, _caucho_isModified reports true before any other check.
   */
  private boolean _caucho_isDead;
  /**
   * Once set, _caucho_isModified returns false without the version and dependency checks, unless
   * the page is dead.
   */
  private boolean _caucho_isNotModified;
  /**
   * Null until caucho_init assigns it; _jspService needs it to allocate and free page contexts.
   */
  private PageManager _jsp_pageManager;
  public void _jspService(HttpServletRequest request,
                          HttpServletResponse response)
    throws IOException, ServletException
  {
    // getSession(true) creates a session when none exists, so session is never null for the
    // FORWARD_URL lookup and session-id rewrite below.
    HttpSession session = request.getSession(true);
    WebApp app = _caucho_getApplication();
    // The context is borrowed from the page manager and must be handed back in the finally block
    // below.
    PageContextImpl pageContext = _jsp_pageManager.allocatePageContext(this, app, request, response, null, session, 8192, true, false);
    TagState _jsp_state = new TagState();
    try {
      _jspService(request, response, pageContext, app, session, _jsp_state);
    } catch (Throwable e) {
      // Any Throwable, Errors included, goes to the page context's error handling instead of
      // propagating; the finally block still runs.
      pageContext.handlePageException(e);
      return;
    } finally {
      // Tags are released before the context is freed, because setPageContext bound the tag to
      // this context.
      _jsp_state.release();
      _jsp_pageManager.freePageContext(pageContext);
    }
  }
  private void _jspService(HttpServletRequest request,
                           HttpServletResponse response,
                           PageContextImpl pageContext,
                           final javax.servlet.ServletContext application,
                           final javax.servlet.http.HttpSession session,
                           TagState _jsp_state)
    throws Throwable
  {
    JspWriter out = pageContext.getOut();
    pageContext.getELContext();
    JspTag _jsp_parent_tag = null;
    response.setContentType("text/html; charset=UTF-8");
    ThemeDisplay themeDisplay=null;
    Company company=null;
    Account account=null;
    User user=null;
    User realUser=null;
    Contact contact=null;
    Layout layout=null;
    List layouts=null;
    Long plid=null;
    LayoutTypePortlet layoutTypePortlet=null;
    Long scopeGroupId=null;
    PermissionChecker permissionChecker=null;
    Locale locale=null;
    TimeZone timeZone=null;
    Theme theme=null;
    ColorScheme colorScheme=null;
    PortletDisplay portletDisplay=null;
    Long portletGroupId=null;
    out.write(_jsp_string0, 0, _jsp_string0.length);
    // doStartTag publishes the theme objects as attributes, so it must run before the
    // findAttribute calls that follow.
    _jsp_state.get_jsp_DefineObjectsTag_0(pageContext, _jsp_parent_tag).doStartTag();
    // findAttribute searches page, request, session and application scopes and yields null for an
    // absent name, so each of these locals may be null.
    themeDisplay = (ThemeDisplay) pageContext.findAttribute("themeDisplay");
    company = (Company) pageContext.findAttribute("company");
    account = (Account) pageContext.findAttribute("account");
    user = (User) pageContext.findAttribute("user");
    realUser = (User) pageContext.findAttribute("realUser");
    contact = (Contact) pageContext.findAttribute("contact");
    layout = (Layout) pageContext.findAttribute("layout");
    layouts = (List) pageContext.findAttribute("layouts");
    plid = (Long) pageContext.findAttribute("plid");
    layoutTypePortlet = (LayoutTypePortlet) pageContext.findAttribute("layoutTypePortlet");
    scopeGroupId = (Long) pageContext.findAttribute("scopeGroupId");
    permissionChecker = (PermissionChecker) pageContext.findAttribute("permissionChecker");
    locale = (Locale) pageContext.findAttribute("locale");
    timeZone = (TimeZone) pageContext.findAttribute("timeZone");
    theme = (Theme) pageContext.findAttribute("theme");
    colorScheme = (ColorScheme) pageContext.findAttribute("colorScheme");
    portletDisplay = (PortletDisplay) pageContext.findAttribute("portletDisplay");
    portletGroupId = (Long) pageContext.findAttribute("portletGroupId");
    out.write(_jsp_string1, 0, _jsp_string1.length);
    String forwardURL = null;
		// Only the request parameter goes through escapeRedirect; the request and session
		// attribute values are used as stored.
		String forwardURLParam = PortalUtil.escapeRedirect(request.getParameter("FORWARD_URL"));

		String forwardURLAttribute = (String)request.getAttribute("FORWARD_URL");
		String forwardURLSession = (String)session.getAttribute("FORWARD_URL");

		// First non-empty of parameter, request attribute, session attribute; else the main path
		if (Validator.isNotNull(forwardURLParam)) {
			forwardURL = forwardURLParam;
		}
		else if (Validator.isNotNull(forwardURLAttribute)) {
			// Example: with no FORWARD_URL parameter and a request attribute of /web/guest/home,
			// this branch picks /web/guest/home, even if the session also holds a value.
			forwardURL = forwardURLAttribute;
		}
		else if (Validator.isNotNull(forwardURLSession)) {
			forwardURL = forwardURLSession;
		}
		else if (themeDisplay != null) {
			// themeDisplay comes from the defineObjects tag; when it is absent, the portal-wide
			// main path from PortalUtil is used instead.
			forwardURL = themeDisplay.getPathMain();
		}
		else {
			forwardURL = PortalUtil.getPathMain();
		}

		// When CookieKeys finds no session id on the request, the id is put into the URL so the
		// redirected request keeps the same session; a null or blank URL is left as is.
		if (!CookieKeys.hasSessionId(request)) {
			if (Validator.isNotNull(forwardURL)) {
				forwardURL = PortalUtil.getURLWithSessionId(forwardURL, session.getId());
			}
		}
    out.write(_jsp_string2, 0, _jsp_string2.length);
    // escapeJS stops quotes and other special characters in the URL from ending the single-quoted
    // string opened by _jsp_string2 and closed by _jsp_string3.
    out.print( HtmlUtil.escapeJS(forwardURL) );
    out.write(_jsp_string3, 0, _jsp_string3.length);
  }

  /**
   * Collects the file and class dependencies added in init and through _caucho_addDepend;
   * _caucho_isModified asks it whether any has changed.
   */
  private com.caucho.make.DependencyContainer _caucho_depends
    = new com.caucho.make.DependencyContainer();

  public ArrayList<com.caucho.vfs.Dependency> _caucho_getDependList()
  {
    return _caucho_depends.getDependencies();
  }

  public void _caucho_addDepend(com.caucho.vfs.PersistentDependency depend)
  {
    // Recorded both in the superclass and in the local container, so this page's own modification
    // check sees it too.
    super._caucho_addDepend(depend);
    _caucho_depends.add(depend);
  }

  protected void _caucho_setNeverModified(boolean isNotModified)
  {
    // Any call, whatever the argument, makes the page report itself unmodified until destroy.
    _caucho_isNotModified = true;
  }

  public boolean _caucho_isModified()
  {
    // The checks run in order: a dead page counts as modified, a never-modified page as
    // unmodified, a server version id differing from the embedded constant as modified, and only
    // then are the dependencies consulted.
    if (_caucho_isDead)
      return true;
    if (_caucho_isNotModified)
      return false;
    if (com.caucho.server.util.CauchoSystem.getVersionId()!=516923625575712947L)
      return true;
    return _caucho_depends.isModified();
  }

  public long _caucho_lastModified()
  {
    return 0;
  }

  public void destroy()
  {
      // Marks the page dead so _caucho_isModified returns true from now on.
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
    com.caucho.loader.DynamicClassLoader loader;
    // The cast requires a Resin DynamicClassLoader; any other loader makes it throw
    // ClassCastException.
    loader = (com.caucho.loader.DynamicClassLoader) getClass().getClassLoader();
    mergePath.addClassPath(loader.getResourcePathSpecificFirst());
    com.caucho.vfs.Depend depend;
    // Each Depend pairs a path under the app directory with a recorded digest; a changed file
    // makes the container, and so _caucho_isModified, report a modification once the earlier
    // checks pass.
    depend = new com.caucho.vfs.Depend(appDir.lookup("html/common/forward_js.jsp"),-1758263585004410376L,false);
    _caucho_depends.add(depend);
    depend = new com.caucho.vfs.Depend(appDir.lookup("html/common/forward_common.jsp"),7711855835897113809L,false);
    _caucho_depends.add(depend);
    depend = new com.caucho.vfs.Depend(appDir.lookup("html/common/init.jsp"),-3022172792939227056L,false);
    _caucho_depends.add(depend);
    depend = new com.caucho.vfs.Depend(appDir.lookup("html/common/init-ext.jsp"),3629350725244133673L,false);
    _caucho_depends.add(depend);
    depend = new com.caucho.vfs.Depend(appDir.lookup("WEB-INF/tld/liferay-theme.tld"),8128216743649161219L,false);
    _caucho_depends.add(depend);
    // Class dependencies do the same for the tag handler and its extra-info class.
    _caucho_depends.add(new com.caucho.make.ClassDependency("com.liferay.taglib.theme.DefineObjectsTag", -4241833970656848088L));
    _caucho_depends.add(new com.caucho.make.ClassDependency("com.liferay.taglib.theme.DefineObjectsTei", -4643900385513026711L));


  }

  /**
   * Holds tag handlers for a single request; _jspService creates one per request and releases it
   * in its finally block.
   */
  final static class TagState
  {
    private DefineObjectsTag _jsp_DefineObjectsTag_0;
    final DefineObjectsTag get_jsp_DefineObjectsTag_0(PageContext pageContext,
                                                      JspTag parent)
      throws Throwable
    {
      // Lazy creation means repeated calls in one request reuse the same handler, and its page
      // context and parent are set only on the first call.
      if (_jsp_DefineObjectsTag_0 == null) {
        _jsp_DefineObjectsTag_0 = new DefineObjectsTag();
        _jsp_DefineObjectsTag_0.setPageContext(pageContext);
        // A classic Tag parent is used directly, a SimpleTag is wrapped in a TagAdapter, and
        // anything else, including the null parent passed here, leaves no parent.
        if (parent instanceof Tag)
          _jsp_DefineObjectsTag_0.setParent((Tag) parent);
        else if (parent instanceof SimpleTag)
          _jsp_DefineObjectsTag_0.setParent(new javax.servlet.jsp.tagext.TagAdapter((SimpleTag) parent));
        else
        _jsp_DefineObjectsTag_0.setParent(null);
      }
      return _jsp_DefineObjectsTag_0;
    }
    void release()
    {
      // Nothing is released when the tag was never requested, for example when writing
      // _jsp_string0 threw before doStartTag.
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
      WebApp webApp = (WebApp) config.getServletContext();
      init(config);
      // A negative interval from JspManager leaves the container's own check interval in place.
      if (com.caucho.jsp.JspManager.getCheckInterval() >= 0)
        _caucho_depends.setCheckInterval(com.caucho.jsp.JspManager.getCheckInterval());
      _jsp_pageManager = webApp.getJspApplicationContext().getPageManager();
      com.caucho.jsp.TaglibManager manager = webApp.getJspApplicationContext().getTaglibManager();
      // Each prefix and taglib URI adds its functions to the static map shared by all instances.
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
      // Any Exception during setup is rethrown as a ConfigException; Errors pass through
      // unwrapped.
      throw com.caucho.config.ConfigException.create(e);
    }
  }
  private static final char []_jsp_string1;
  private static final char []_jsp_string2;
  private static final char []_jsp_string3;
  private static final char []_jsp_string0;
  static {
    // Static text around the code: runs of newlines, then a script block that ends in
    // location.href = ' and its closing quote and tag, with the escaped URL written between
    // _jsp_string2 and _jsp_string3.
    _jsp_string1 = "\n\n\n\n".toCharArray();
    _jsp_string2 = "\n\n<script type=\"text/javascript\">\n\tlocation.href = '".toCharArray();
    _jsp_string3 = "';\n</script>".toCharArray();
    _jsp_string0 = "\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n".toCharArray();
  }
}
