/*
 * Serves a page that works out a redirect target and sends the browser there, writing only line
 * breaks as body text. The public _jspService gets a page context from pageManager and passes it,
 * with a per-request TagState, to the private _jspService. In finally it releases the tag and
 * frees the context. caucho_init must already have set pageManager and filled the shared
 * functionMap. init records file and class dependencies in depends, which _caucho_isModified
 * consults to decide whether the page is stale.
 */
package _jsp._html._common;

import com.caucho.config.ConfigException;
import com.caucho.jsp.InitPageContextImpl;
import com.caucho.jsp.JspManager;
import com.caucho.jsp.PageContextImpl;
import com.caucho.jsp.PageManager;
import com.caucho.jsp.TaglibManager;
import com.caucho.loader.DynamicClassLoader;
import com.caucho.make.DependencyContainer;
import com.caucho.server.util.CauchoSystem;
import com.caucho.server.webapp.WebApp;
import com.caucho.vfs.Depend;
import com.caucho.vfs.Dependency;
import com.caucho.vfs.PersistentDependency;
import com.liferay.portal.kernel.util.CookieKeys;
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

import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import javax.servlet.ServletConfig;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.SimpleTag;
import javax.servlet.jsp.tagext.Tag;
import javax.servlet.jsp.tagext.TagAdapter;

public class _forward_0jsp__jsp extends com.caucho.jsp.JavaPage
{
  /**
   * Static, so every instance shares one map; caucho_init adds taglib functions to it and
   * _caucho_getFunctionMap hands it out.
   */
  private static final java.util.HashMap<String,java.lang.reflect.Method> functionMap = new java.util.HashMap<String,java.lang.reflect.Method>();
  /**
   * Set by destroy; once true, _caucho_isModified reports the page as modified.
   */
  private       boolean isDead;
  /**
   * When true, _caucho_isModified returns false without checking the version id or the
   * dependencies.
   */
  private       boolean isNotModified;
  /**
   * Null until caucho_init runs; _jspService dereferences it, so a request served before
   * caucho_init fails with a NullPointerException.
   */
  private PageManager pageManager;
  
  public void _jspService(javax.servlet.http.HttpServletRequest request,
		javax.servlet.http.HttpServletResponse response)
    throws java.io.IOException, javax.servlet.ServletException
  {
    // getSession(true) creates a session when none exists, because the body reads a session
    // attribute and uses session.getId() for the redirect URL.
    javax.servlet.http.HttpSession session = request.getSession(true);
    WebApp application = _caucho_getApplication();
    PageContextImpl pageContext =
      pageManager.allocatePageContext(this, application, request, response, null, session, 8192, true, false);

    // Holds the lazily created tag for this request only; the finally block releases it whether or
    // not the page body threw.
    TagState _jsp_state = new TagState();

    try {
      _jspService(request, response, pageContext,
		  application, session, _jsp_state);
    } catch (Throwable e) {
      // Any Throwable from the page body, including an IOException from sendRedirect, goes to the
      // page context's error handling instead of propagating from this method.
      pageContext.handlePageException(e);
    } finally {
      _jsp_state.release();
      // Runs after the tag release, so the tag is released while its page context is still
      // allocated.
      pageManager.freePageContext(pageContext);
    }
  }

  private void _jspService(javax.servlet.http.HttpServletRequest request,
		javax.servlet.http.HttpServletResponse response, PageContextImpl pageContext,
		final javax.servlet.ServletContext application,
		javax.servlet.http.HttpSession session,
		TagState _jsp_state)
    throws Throwable
  {
    javax.servlet.jsp.JspWriter out = pageContext.getOut();
    pageContext.getELContext();
    javax.servlet.jsp.tagext.JspTag _jsp_parent_tag = null;

    response.setContentType("text/html; charset=UTF-8");
    
    out.write(TemplateText._caucho_html_0, 0, TemplateText._caucho_html_0.length);

    // Started before the findAttribute lookups below; its return value is ignored, so the body
    // continues whatever doStartTag returns.
    _jsp_state.getDefineObjectsTag(pageContext, _jsp_parent_tag).doStartTag();


    // findAttribute searches page, request, session and application scopes in that order and
    // returns null when no scope holds the name; a null themeDisplay can send the URL choice below
    // to PortalUtil.getPathMain().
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

    out.write(TemplateText._caucho_html_1, 0, TemplateText._caucho_html_1.length);
    
	// All three candidate URLs use the key FORWARD_URL: a request parameter run through
	// PortalUtil.escapeRedirect, a request attribute and a session attribute.
	String forwardUrlParam = PortalUtil.escapeRedirect(
		request.getParameter("FORWARD_URL"));

	String forwardUrlRequest = (String)request.getAttribute("FORWARD_URL");

	String forwardUrlSession = (String)session.getAttribute("FORWARD_URL");

	String forwardUrl = null;

	// The first value Validator.isNotNull accepts wins, in the order parameter, request attribute,
	// session attribute, theme display main path, portal main path. Example: no parameter, a
	// request attribute of "/web/guest" and a session attribute also set gives forwardUrl
	// "/web/guest", and the session value is ignored.
	if (Validator.isNotNull(forwardUrlParam)) {
		forwardUrl = forwardUrlParam;
	}
	else if (Validator.isNotNull(forwardUrlRequest)) {
		forwardUrl = forwardUrlRequest;
	}
	else if (Validator.isNotNull(forwardUrlSession)) {
		forwardUrl = forwardUrlSession;
	}
	else if (themeDisplay != null) {
		forwardUrl = themeDisplay.getPathMain();
	}
	else {
		// This last fallback needs no request state, so forwardUrl still gets a value when
		// themeDisplay was not found.
		forwardUrl = PortalUtil.getPathMain();
	}

	// When CookieKeys.hasSessionId finds no session id on the request,
	// PortalUtil.getURLWithSessionId adds the id to the URL so the next request can be tied to the
	// same session; a value Validator.isNotNull rejects is left unchanged.
	if (!CookieKeys.hasSessionId(request) &&
		Validator.isNotNull(forwardUrl)) {

		forwardUrl = PortalUtil.getURLWithSessionId(forwardUrl, session.getId());
	}

    out.write(TemplateText._caucho_html_2, 0, TemplateText._caucho_html_2.length);
    
			// sendRedirect throws IllegalStateException if the response is already committed, so
			// nothing written above may have been flushed when this runs.
			response.sendRedirect(forwardUrl);
		

  }
  
  /**
   * Collects every dependency added by init and _caucho_addDepend; _caucho_isModified asks it
   * whether any of them has changed.
   */
  private DependencyContainer depends = new DependencyContainer();

  public java.util.ArrayList<Dependency> _caucho_getDependList()
  {
    return depends.getDependencies();
  }

  public void _caucho_addDepend(PersistentDependency depend)
  {
    // Registers with the superclass as well as the local container, so both hold the same added
    // dependency.
    super._caucho_addDepend(depend);
    depends.add(depend);
  }

  protected void _caucho_setNeverModified(boolean isNotModified)
  {
    this.isNotModified = true;
  }

  /**
   * Checks run in a fixed order: a destroyed page is stale, a page marked never-modified is not
   * stale, a CauchoSystem version id that differs from the constant makes it stale, and only
   * otherwise do the recorded dependencies decide.
   */
  public boolean _caucho_isModified()
  {
    if (isDead)
      return true;

    if (isNotModified)
      return false;
    
    if (CauchoSystem.getVersionId() != 516923625575712947L)
      return true;

    return depends.isModified();
  }

  public long _caucho_lastModified()
  {
    return 0;
  }

  public void destroy()
  {
    // Set before super.destroy, so _caucho_isModified already reports the page stale while
    // teardown proceeds.
    isDead = true;
    super.destroy();
  }

  /**
   * Each Depend pairs a path under appDir with a fixed constant, and the two ClassDependency
   * entries track the DefineObjectsTag and DefineObjectsTei classes, so that depends can report a
   * change to any of them.
   */
  public void init(com.caucho.vfs.Path appDir)
    throws javax.servlet.ServletException
  {
    com.caucho.vfs.Path resinHome = com.caucho.server.util.CauchoSystem.getResinHome();
    com.caucho.vfs.MergePath mergePath = new com.caucho.vfs.MergePath();
    mergePath.addMergePath(appDir);
    mergePath.addMergePath(resinHome);
    DynamicClassLoader loader;
    loader = (DynamicClassLoader) getClass().getClassLoader();

    mergePath.addClassPath(loader.getResourcePathSpecificFirst());

		Depend _caucho_depend;
		_caucho_depend = new Depend(appDir.lookup("html/common/forward_jsp.jsp"), 4736856655498627493L, false);
		depends.add(_caucho_depend);
		_caucho_depend = new Depend(appDir.lookup("html/common/forward_common.jsp"), 7711855835897113809L, false);
		depends.add(_caucho_depend);
		_caucho_depend = new Depend(appDir.lookup("html/common/init.jsp"), -3022172792939227056L, false);
		depends.add(_caucho_depend);
		_caucho_depend = new Depend(appDir.lookup("html/common/init-ext.jsp"), 3629350725244133673L, false);
		depends.add(_caucho_depend);
		_caucho_depend = new Depend(appDir.lookup("WEB-INF/tld/liferay-theme.tld"), 8128216743649161219L, false);
		depends.add(_caucho_depend);
    depends.add(new com.caucho.make.ClassDependency("com.liferay.taglib.theme.DefineObjectsTag", -4241833970656848088L));
    depends.add(new com.caucho.make.ClassDependency("com.liferay.taglib.theme.DefineObjectsTei", -4643900385513026711L));
  }

  /**
   * Per-request holder for tag handlers; one instance is created in the public _jspService and
   * released in its finally block.
   */
  static final class TagState {
    private com.liferay.taglib.theme.DefineObjectsTag _jsp_defineObjectsTag;

    final com.liferay.taglib.theme.DefineObjectsTag getDefineObjectsTag(PageContext pageContext,
JspTag parent)
      throws Throwable
    {
      // Created on the first call and reused afterwards within the same TagState, so repeated
      // calls return one handler whose page context and parent were set once.
      if (_jsp_defineObjectsTag == null) {
        _jsp_defineObjectsTag = new com.liferay.taglib.theme.DefineObjectsTag();
        _jsp_defineObjectsTag.setPageContext(pageContext);
        // A classic Tag parent is used directly, and a SimpleTag parent is wrapped in TagAdapter
        // because setParent takes a Tag. Any other value, including the null passed by
        // _jspService, gives no parent.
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
    // Still null when getDefineObjectsTag was never reached, for example if writing the first
    // template text threw.
    if (_jsp_defineObjectsTag != null) {
      _jsp_defineObjectsTag.release();
    }
    }
  }
  public java.util.HashMap<String,java.lang.reflect.Method> _caucho_getFunctionMap()
  {
    return functionMap;
  }

  /**
   * Must run before any request, because it sets pageManager, which _jspService needs. It also
   * fills the shared functionMap with the functions of each listed prefix and taglib URI.
   */
  public void caucho_init(ServletConfig config)
  {
    try {
      WebApp webApp = (WebApp) config.getServletContext();
      init(config);
      // A negative interval from JspManager leaves the container's own check interval in place.
      if (JspManager.getCheckInterval() >= 0)
        depends.setCheckInterval(JspManager.getCheckInterval());
      pageManager = webApp.getJspApplicationContext().getPageManager();
      TaglibManager manager = webApp.getJspApplicationContext().getTaglibManager();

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
      // Any setup failure is wrapped by ConfigException.create and rethrown from caucho_init.
      throw ConfigException.create(e);
    }
  }

  /**
   * Character arrays written with the offset-and-length form of JspWriter.write; all three hold
   * only line breaks.
   */
  final static class TemplateText {
    static final char []_caucho_html_2 = "\n\n".toCharArray();

    static final char []_caucho_html_0 = "\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n".toCharArray();

    static final char []_caucho_html_1 = "\n\n\n\n".toCharArray();

  }
}
