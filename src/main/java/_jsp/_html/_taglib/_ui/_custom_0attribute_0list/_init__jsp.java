/*
 * Renders a page fragment that writes blank lines, runs the theme define-objects tag, and then
 * reads the portal objects that tag publishes, plus the portlet request, response, namespace and
 * current URL, into locals. A request enters through the public _jspService, which allocates a
 * page context and a per-request TagState, hands both to the private overload, and in a finally
 * block releases the tag and frees the context. caucho_init must run first, because it sets the
 * page manager that the service path uses and fills the shared function map for each tag library
 * prefix. _caucho_isModified decides reloads from a dead flag, a never-modified flag, a server
 * version id and the file and class dependencies that init(Path) registers.
 */
package _jsp._html._taglib._ui._custom_0attribute_0list;

import com.caucho.config.ConfigException;
import com.caucho.jsp.InitPageContextImpl;
import com.caucho.jsp.JavaPage;
import com.caucho.jsp.JspManager;
import com.caucho.jsp.PageManager;
import com.caucho.jsp.TaglibManager;
import com.caucho.loader.DynamicClassLoader;
import com.caucho.make.ClassDependency;
import com.caucho.make.DependencyContainer;
import com.caucho.vfs.Dependency;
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
import javax.servlet.ServletException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.SimpleTag;
import javax.servlet.jsp.tagext.Tag;
import javax.servlet.jsp.tagext.TagAdapter;

public class _init__jsp extends JavaPage
{
  /**
   * Static, so one map serves every instance; caucho_init adds each tag library's functions to it,
   * and _caucho_getFunctionMap hands it out.
   */
  private static final HashMap<String,Method> _jsp_functionMap = new HashMap<String,Method>();
  /**
   * Set by destroy so that _caucho_isModified reports true from then on.
   */
  private boolean _caucho_isDead;
  /**
   * When true, _caucho_isModified returns false without checking dependencies, unless the page is
   * dead.
   */
  private boolean _caucho_isNotModified;
  private PageManager _caucho_pageManager;

  public void _jspService(javax.servlet.http.HttpServletRequest request,
                          javax.servlet.http.HttpServletResponse response)
    throws IOException, ServletException
  {
    // Passing true creates a session if none exists, so the session handed on below is never null.
    javax.servlet.http.HttpSession session = request.getSession(true);
    com.caucho.server.webapp.WebApp _caucho_app = _caucho_getApplication();
    // Borrows a page context from the manager with an 8192-character buffer; the finally block
    // below must return it.
    com.caucho.jsp.PageContextImpl pageContext = _caucho_pageManager.allocatePageContext(this, _caucho_app, request, response, null, session, 8192, true, false);
    // Fresh per request, so the cached tag inside it never outlives this call.
    TagState _caucho_state = new TagState();

    try {
      _jspService(request, response, pageContext, _caucho_app, session, _caucho_state);
    } catch (Throwable e) {
      // Any failure, including errors, is routed to the page context's error handling rather than
      // escaping this method.
      pageContext.handlePageException(e);
    } finally {
      // Tags are released before the page context is freed, because the tag still holds a
      // reference to that context.
      _caucho_state.release();
      _caucho_pageManager.freePageContext(pageContext);
    }
  }

  private void _jspService(javax.servlet.http.HttpServletRequest request,
                           javax.servlet.http.HttpServletResponse response,
                           com.caucho.jsp.PageContextImpl pageContext,
                           javax.servlet.ServletContext application,
                           javax.servlet.http.HttpSession session,
                           TagState _caucho_state)
    throws Throwable
  {
    javax.servlet.jsp.JspWriter out = pageContext.getOut();
    pageContext.getELContext();

    javax.servlet.jsp.tagext.JspTag _jsp_parent_tag = null;

    // Set before anything is written, since the content type has no effect once the response is
    // committed.
    response.setContentType("text/html; charset=UTF-8");

    out.write(_caucho_text0, 0, _caucho_text0.length);

    // The parent is null here, so TagState gives the tag no parent.
    DefineObjectsTag defineObjectsTag = _caucho_state.getDefineObjectsTag(pageContext, _jsp_parent_tag);
    // Starting the tag publishes the portal objects as attributes; the lookups below depend on
    // this call coming first.
    defineObjectsTag.doStartTag();
    // findAttribute searches page, request, session and application scope in turn and yields null
    // when no scope holds the name.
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


    out.write(_caucho_text1, 0, _caucho_text1.length);

    // These attributes exist only under a portlet request; outside one both locals are null.
    PortletRequest portletRequest = (PortletRequest)request.getAttribute("javax.portlet.request");
    PortletResponse portletResponse = (PortletResponse)request.getAttribute("javax.portlet.response");

    // Stays empty unless a portlet response exists and namespacing is enabled.
    String portletNamespace = "";

    // A missing attribute counts as true, so namespacing is on unless the attribute explicitly
    // turns it off.
    boolean useNamespace = GetterUtil.getBoolean((String)request.getAttribute("aui:form:useNamespace"), true);

    if ((portletResponse != null) && useNamespace) {
        // An explicit namespace attribute wins; otherwise the response's own namespace is used.
        portletNamespace = GetterUtil.getString(request.getAttribute("aui:form:portletNamespace"), portletResponse.getNamespace());
    }

    String currentURL = PortalUtil.getCurrentURL(request);


    out.write(_caucho_text2, 0, _caucho_text2.length);
  }
  /**
   * Collects the file and class dependencies checked by _caucho_isModified; filled by init(Path)
   * and _caucho_addDepend.
   */
  private DependencyContainer _caucho_depends = new DependencyContainer();

  public ArrayList<Dependency> _caucho_getDependList()
  {
    return _caucho_depends.getDependencies();
  }

  public void _caucho_addDepend(PersistentDependency depend)
  {
    // Registers with the superclass as well as locally, so both dependency lists see the new
    // entry.
    super._caucho_addDepend(depend);
    _caucho_depends.add(depend);
  }

  protected void _caucho_setNeverModified(boolean isNotModified)
  {
    _caucho_isNotModified = true;
  }

  /**
   * Checks run in a fixed order: a destroyed page always reloads, a page marked never-modified
   * never does, a changed server version forces a reload, and only then are the registered
   * dependencies consulted.
   */
  public boolean _caucho_isModified()
  {
    if (_caucho_isDead)
      return true;

    if (_caucho_isNotModified)
      return false;

    // Any server whose version id differs from the fixed one stored here treats the page as stale.
    if (com.caucho.server.util.CauchoSystem.getVersionId() != 516923625575712947L) {
      return true;
    }

    return _caucho_depends.isModified();
  }

  public long _caucho_lastModified()
  {
    return 0;
  }

  public void destroy()
  {
      _caucho_isDead = true;
      super.destroy();
  }

  /**
   * Registers as dependencies the page source, the init files it pulls in and the theme tag
   * library descriptor, each resolved against appDir and paired with a fixed check value.
   */
  public void init(com.caucho.vfs.Path appDir)
    throws javax.servlet.ServletException
  {
    com.caucho.vfs.Path resinHome = com.caucho.server.util.CauchoSystem.getResinHome();
    com.caucho.vfs.MergePath mergePath = new com.caucho.vfs.MergePath();
    mergePath.addMergePath(appDir);
    mergePath.addMergePath(resinHome);
    mergePath.addClassPath(((DynamicClassLoader) this.getClass().getClassLoader()).getResourcePathSpecificFirst());

    com.caucho.vfs.Depend depend;
    depend = new com.caucho.vfs.Depend(appDir.lookup("html/taglib/ui/custom_attribute_list/init.jsp"),1946351509444903202L, false);
    _caucho_depends.add(depend);
    depend = new com.caucho.vfs.Depend(appDir.lookup("html/taglib/init.jsp"),7729365747648356087L, false);
    _caucho_depends.add(depend);
    depend = new com.caucho.vfs.Depend(appDir.lookup("html/common/init.jsp"),-3022172792939227056L, false);
    _caucho_depends.add(depend);
    depend = new com.caucho.vfs.Depend(appDir.lookup("html/common/init-ext.jsp"),3629350725244133673L, false);
    _caucho_depends.add(depend);
    depend = new com.caucho.vfs.Depend(appDir.lookup("html/taglib/init-ext.jsp"),3629350725244133673L, false);
    _caucho_depends.add(depend);
    depend = new com.caucho.vfs.Depend(appDir.lookup("WEB-INF/tld/liferay-theme.tld"),8128216743649161219L, false);
    _caucho_depends.add(depend);
    // Class dependencies make a change to the define-objects tag or its extra-info class mark the
    // page as modified.
    _caucho_depends.add(new ClassDependency("com.liferay.taglib.theme.DefineObjectsTag", -4241833970656848088L));
    _caucho_depends.add(new ClassDependency("com.liferay.taglib.theme.DefineObjectsTei", -4643900385513026711L));
  }

  /**
   * Holds the tags one request uses, creating each on first use and releasing it when the request
   * ends.
   */
  static final class TagState {

    private DefineObjectsTag _jsp_defineObjectsTag;

    final DefineObjectsTag
		getDefineObjectsTag(PageContext pageContext,
				    javax.servlet.jsp.tagext.JspTag _jsp_parent_tag)
      throws Throwable
    {
      // Lazy creation: the first call builds and wires the tag, and later calls in the same
      // request return that same instance with its original parent.
      if (_jsp_defineObjectsTag == null) {
        _jsp_defineObjectsTag = new DefineObjectsTag();
	_jsp_defineObjectsTag.setPageContext(pageContext);
	if (_jsp_parent_tag instanceof Tag) {
	  _jsp_defineObjectsTag.setParent((Tag) _jsp_parent_tag);
	} else if (_jsp_parent_tag instanceof SimpleTag) {
	  _jsp_defineObjectsTag.setParent(new TagAdapter((SimpleTag) _jsp_parent_tag));
	} else {
	  _jsp_defineObjectsTag.setParent(null);
	}
      }
      return _jsp_defineObjectsTag;
    }

    void release()
    {
      // Nothing to release if the tag was never requested during this request.
      if (_jsp_defineObjectsTag != null)
        _jsp_defineObjectsTag.release();
    }
  }

  public java.util.HashMap<String,Method> _caucho_getFunctionMap()
  {
    return _jsp_functionMap;
  }

  public void caucho_init(ServletConfig config)
  {
    try {

    com.caucho.server.webapp.WebApp webApp
      = (com.caucho.server.webapp.WebApp) config.getServletContext();
    this.init(config);

    // A negative interval leaves the dependency container's own check interval in place.
    if (JspManager.getCheckInterval() >= 0)
	_caucho_depends.setCheckInterval(JspManager.getCheckInterval());

    TaglibManager _caucho_taglib;
    // Must be set before the first request, since the public _jspService allocates page contexts
    // through this manager.
    _caucho_pageManager = webApp.getJspApplicationContext().getPageManager();
    _caucho_taglib = webApp.getJspApplicationContext().getTaglibManager();
    // Each call adds the functions of the library at that URI to the shared map under the given
    // prefix.
    _caucho_taglib.addTaglibFunctions(_jsp_functionMap, "display", "http://displaytag.sf.net");
    _caucho_taglib.addTaglibFunctions(_jsp_functionMap, "c", "http://java.sun.com/jsp/jstl/core");
    _caucho_taglib.addTaglibFunctions(_jsp_functionMap, "fmt", "http://java.sun.com/jsp/jstl/fmt");
    _caucho_taglib.addTaglibFunctions(_jsp_functionMap, "fn", "http://java.sun.com/jsp/jstl/functions");
    _caucho_taglib.addTaglibFunctions(_jsp_functionMap, "sql", "http://java.sun.com/jsp/jstl/sql");
    _caucho_taglib.addTaglibFunctions(_jsp_functionMap, "x", "http://java.sun.com/jsp/jstl/xml");
    _caucho_taglib.addTaglibFunctions(_jsp_functionMap, "portlet", "http://java.sun.com/portlet_2_0");
    _caucho_taglib.addTaglibFunctions(_jsp_functionMap, "aui", "http://liferay.com/tld/aui");
    _caucho_taglib.addTaglibFunctions(_jsp_functionMap, "liferay-ddm", "http://liferay.com/tld/ddm");
    _caucho_taglib.addTaglibFunctions(_jsp_functionMap, "liferay-portlet", "http://liferay.com/tld/portlet");
    _caucho_taglib.addTaglibFunctions(_jsp_functionMap, "liferay-security", "http://liferay.com/tld/security");
    _caucho_taglib.addTaglibFunctions(_jsp_functionMap, "liferay-theme", "http://liferay.com/tld/theme");
    _caucho_taglib.addTaglibFunctions(_jsp_functionMap, "liferay-ui", "http://liferay.com/tld/ui");
    _caucho_taglib.addTaglibFunctions(_jsp_functionMap, "liferay-util", "http://liferay.com/tld/util");
    _caucho_taglib.addTaglibFunctions(_jsp_functionMap, "bean", "http://struts.apache.org/tags-bean");
    _caucho_taglib.addTaglibFunctions(_jsp_functionMap, "bean-el", "http://struts.apache.org/tags-bean-el");
    _caucho_taglib.addTaglibFunctions(_jsp_functionMap, "html", "http://struts.apache.org/tags-html");
    _caucho_taglib.addTaglibFunctions(_jsp_functionMap, "html-el", "http://struts.apache.org/tags-html-el");
    _caucho_taglib.addTaglibFunctions(_jsp_functionMap, "logic", "http://struts.apache.org/tags-logic");
    _caucho_taglib.addTaglibFunctions(_jsp_functionMap, "logic-el", "http://struts.apache.org/tags-logic-el");
    _caucho_taglib.addTaglibFunctions(_jsp_functionMap, "nested", "http://struts.apache.org/tags-nested");

    new InitPageContextImpl(webApp, this);

    } catch (Exception e) {
      // Every checked failure during setup is rethrown as a ConfigException.
      throw ConfigException.create(e);
    }
  }

  /**
   * Written between the tag lookups and the portlet lookups.
   */
  private final static char []_caucho_text1 =
  "\n\n\n\n\n\n".toCharArray();
  private final static char []_caucho_text2 =
  "\n\n\n\n".toCharArray();
  /**
   * Written first, before the define-objects tag runs; it, like the other two text blocks, holds
   * only newlines.
   */
  private final static char []_caucho_text0 =
  "\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n".toCharArray();
}
