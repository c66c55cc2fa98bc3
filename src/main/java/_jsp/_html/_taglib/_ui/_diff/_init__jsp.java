/*
 * Serves an HTML response on the Resin servlet container: each request gets a pooled page context,
 * fixed newline-only text is written around a theme tag that publishes portal objects into page
 * scope, and those objects plus a portlet namespace and the current URL are read into locals. A
 * second group of members tracks the page's source files, tag library descriptor and tag classes
 * so the container can ask whether the page is out of date. caucho_init must run before any
 * request, because it sets the page manager that the request path uses to allocate and free
 * contexts. Per-request tag instances live in a TagState that is released in a finally block.
 */
package _jsp._html._taglib._ui._diff;

import com.caucho.config.ConfigException;
import com.caucho.jsp.InitPageContextImpl;
import com.caucho.jsp.PageContextImpl;
import com.caucho.make.DependencyContainer;
import com.caucho.server.util.CauchoSystem;
import com.caucho.vfs.Dependency;
import com.caucho.vfs.PersistentDependency;
import com.liferay.portal.kernel.util.GetterUtil;
import com.liferay.portal.util.PortalUtil;
import com.liferay.taglib.theme.DefineObjectsTag;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.HashMap;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

@SuppressWarnings("all")
public class _init__jsp extends com.caucho.jsp.JavaPage
{
  /**
   * Static, so one prefix-to-method table is shared by every instance of this page; caucho_init
   * fills it and _caucho_getFunctionMap hands it to the container.
   */
  private static final java.util.HashMap<String,java.lang.reflect.Method> _jsp_functionMap = new java.util.HashMap<String,java.lang.reflect.Method>();
  /**
   * Set by destroy so that _caucho_isModified reports the page as modified from then on.
   */
  private boolean _caucho_isDead;
  private boolean _caucho_isNotModified;
  private com.caucho.jsp.PageManager _caucho_pageManager;
  
  /**
   * Entry point for each request: sets up the session, context and tag state, delegates the
   * writing, and always returns the context to the pool.
   */
  public void
  _jspService(HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException
  {
    // Passing true creates a session when the request has none, so session is not null here.
    HttpSession session = request.getSession(true);
    com.caucho.server.webapp.WebApp webApp = _caucho_getApplication();
    // The 8192 is the buffer size and the booleans are forwarded as given; this fails with a
    // NullPointerException if caucho_init has not set _caucho_pageManager.
    PageContextImpl pageContext = _caucho_pageManager.allocatePageContext(this, webApp, request,
                                          response, null, session,
                                          8192, true, false);
    // A fresh TagState per request keeps tag instances from being shared across concurrent
    // requests.
    TagState tagState = new TagState();
    
    try {
      _jspService(request, response, pageContext, webApp, session, tagState);
    } catch (Throwable e) {
      // Any Throwable, including errors from the tag, is passed to the page context's error
      // handling instead of propagating raw.
      pageContext.handlePageException(e);
    } finally {
      // Release runs before the context is freed, so the tag lets go of its state while the
      // context it was given is still valid.
      tagState.release();
      _caucho_pageManager.freePageContext(pageContext);}
  }
  
  /**
   * Writes the body in a fixed order: the content type before any output, then the tag, then the
   * page-scope reads that depend on the tag having run.
   */
  private void
  _jspService(HttpServletRequest request,
              HttpServletResponse response,
              PageContextImpl pageContext,
              ServletContext application,
              HttpSession session,
              TagState _jsp_state)
    throws Throwable
  {
    javax.servlet.jsp.JspWriter out = pageContext.getOut();
    pageContext.getELContext();
    javax.servlet.jsp.tagext.JspTag _jsp_parent_tag = null;
    response.setContentType("text/html; charset=UTF-8");
    // Each write sends the whole char array from offset 0.
    out.write(_jsp_string0, 0, _jsp_string0.length);
    {
    // The tag must run first: the findAttribute calls below read the names it places in scope, and
    // any name it did not set comes back as null.
    _jsp_state.getDefineObjectsTag(pageContext, _jsp_parent_tag).doStartTag();
    }
    com.liferay.portal.theme.ThemeDisplay themeDisplay = (com.liferay.portal.theme.ThemeDisplay)pageContext.findAttribute("themeDisplay");
    com.liferay.portal.model.Company company = (com.liferay.portal.model.Company)pageContext.findAttribute("company");
    com.liferay.portal.model.Account account = (com.liferay.portal.model.Account)pageContext.findAttribute("account");
    com.liferay.portal.model.User user = (com.liferay.portal.model.User)pageContext.findAttribute("user");
    com.liferay.portal.model.User realUser = (com.liferay.portal.model.User)pageContext.findAttribute("realUser");
    com.liferay.portal.model.Contact contact = (com.liferay.portal.model.Contact)pageContext.findAttribute("contact");
    com.liferay.portal.model.Layout layout = (com.liferay.portal.model.Layout)pageContext.findAttribute("layout");
    java.util.List layouts = (java.util.List)pageContext.findAttribute("layouts");
    // These casts use wrapper types, so a missing attribute gives null rather than throwing.
    Long plid = (Long)pageContext.findAttribute("plid");
    com.liferay.portal.model.LayoutTypePortlet layoutTypePortlet = (com.liferay.portal.model.LayoutTypePortlet)pageContext.findAttribute("layoutTypePortlet");
    Long scopeGroupId = (Long)pageContext.findAttribute("scopeGroupId");
    com.liferay.portal.security.permission.PermissionChecker permissionChecker = (com.liferay.portal.security.permission.PermissionChecker)pageContext.findAttribute("permissionChecker");
    java.util.Locale locale = (java.util.Locale)pageContext.findAttribute("locale");
    java.util.TimeZone timeZone = (java.util.TimeZone)pageContext.findAttribute("timeZone");
    com.liferay.portal.model.Theme theme = (com.liferay.portal.model.Theme)pageContext.findAttribute("theme");
    com.liferay.portal.model.ColorScheme colorScheme = (com.liferay.portal.model.ColorScheme)pageContext.findAttribute("colorScheme");
    com.liferay.portal.theme.PortletDisplay portletDisplay = (com.liferay.portal.theme.PortletDisplay)pageContext.findAttribute("portletDisplay");
    Long portletGroupId = (Long)pageContext.findAttribute("portletGroupId");
    out.write(_jsp_string1, 0, _jsp_string1.length);
    javax.portlet.PortletRequest portletRequest = (javax.portlet.PortletRequest)request.getAttribute("javax.portlet.request");
    javax.portlet.PortletResponse portletResponse = (javax.portlet.PortletResponse) request.getAttribute("javax.portlet.response");
    String namespace = "";
    // Defaults to true when the request attribute is absent; an attribute value of "false" keeps
    // namespace as the empty string.
    boolean useNamespace = GetterUtil.getBoolean((String)request.getAttribute("aui:form:useNamespace"), true);
    // Outside a portlet request portletResponse is null, so namespace stays empty. Otherwise it
    // uses the aui:form:portletNamespace attribute when present and falls back to the response's
    // own namespace.
    if ((portletResponse != null) && (useNamespace)) {
      namespace = GetterUtil.getString(
      request.getAttribute("aui:form:portletNamespace"), portletResponse.getNamespace());
    }
    String currentURL = PortalUtil.getCurrentURL(request);
    out.write(_jsp_string2, 0, _jsp_string2.length);
  }
  private DependencyContainer _caucho_depends = new DependencyContainer();
  /**
   * Returns the live dependency list held by _caucho_depends, which init and _caucho_addDepend
   * fill.
   */
  public java.util.ArrayList<Dependency> _caucho_getDependList()
  {
    return _caucho_depends.getDependencies();
  }
  /**
   * Records the dependency both in the superclass and in this page's own container, so
   * _caucho_isModified sees it too.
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
   * Checks run in priority order: a destroyed page is always modified, a page marked
   * never-modified never is, a container whose version id differs from the constant is modified,
   * and only otherwise are the recorded file and class dependencies consulted.
   */
  public boolean _caucho_isModified()
  {
    if (_caucho_isDead)
      return true;
    if (_caucho_isNotModified) {
      return false;
    }
    if (CauchoSystem.getVersionId() != 516923625575712947L) {
      return true;
    }
    return _caucho_depends.isModified();
  }
  public long _caucho_lastModified()
  {
    return 0L;
  }
  public void destroy()
  {
      _caucho_isDead = true;
      super.destroy();
  }
  /**
   * Builds a merge path over the application directory, the Resin home and the class loader's
   * resource path. It then registers six source or descriptor files, each looked up relative to
   * appDir with a fixed digest, and two tag classes with their own digests.
   */
  public void init(com.caucho.vfs.Path appDir)
    throws ServletException
  {
    com.caucho.vfs.Path resinHome = com.caucho.server.util.CauchoSystem.getResinHome();
    com.caucho.vfs.MergePath mergePath = new com.caucho.vfs.MergePath();
    mergePath.addMergePath(appDir);
    mergePath.addMergePath(resinHome);
    // The cast assumes this class was loaded by a Resin DynamicClassLoader; any other loader
    // throws ClassCastException here.
    mergePath.addClassPath(((com.caucho.loader.DynamicClassLoader) getClass().getClassLoader()).getResourcePathSpecificFirst());
    com.caucho.vfs.Depend depend;
    depend = new com.caucho.vfs.Depend(appDir.lookup("html/taglib/ui/diff/init.jsp"), 6640362416679733887L, false);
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
    _caucho_depends.add(new com.caucho.make.ClassDependency("com.liferay.taglib.theme.DefineObjectsTag", -4241833970656848088L));
    _caucho_depends.add(new com.caucho.make.ClassDependency("com.liferay.taglib.theme.DefineObjectsTei", -4643900385513026711L));
  }
  /**
   * Holds the tag instances one request uses, created on demand and released together at the end.
   */
  static final class TagState {
    private DefineObjectsTag defineObjectsTag;
    /**
     * Builds the tag only on the first call and returns the same instance afterwards, so later
     * calls ignore a different page context or parent. A classic Tag parent is set directly, a
     * SimpleTag parent is wrapped in a TagAdapter, and anything else, including null, gives no
     * parent.
     */
    final DefineObjectsTag getDefineObjectsTag(PageContext pageContext,
                     javax.servlet.jsp.tagext.JspTag _jsp_parent_tag)
      throws Throwable
    {
      if (defineObjectsTag == null) {
        defineObjectsTag = new DefineObjectsTag();
        defineObjectsTag.setPageContext(pageContext);
        if (_jsp_parent_tag instanceof Tag)
          defineObjectsTag.setParent((Tag) _jsp_parent_tag);
        else if (_jsp_parent_tag instanceof javax.servlet.jsp.tagext.SimpleTag)
          defineObjectsTag.setParent(new javax.servlet.jsp.tagext.TagAdapter((javax.servlet.jsp.tagext.SimpleTag) _jsp_parent_tag));
        else
          defineObjectsTag.setParent(null);
      }
      return defineObjectsTag;
    }
    /**
     * Does nothing if the tag was never requested during this request.
     */
    void release()
    {
      if (defineObjectsTag != null)
        defineObjectsTag.release();
    }
  }
  public HashMap<String,Method> _caucho_getFunctionMap()
  {
    return _jsp_functionMap;
  }
  /**
   * Wires the page into its web application. The servlet context must be a Resin WebApp, since the
   * cast fails otherwise. A negative check interval from JspManager leaves the dependency
   * container's own interval unchanged. Each addTaglibFunctions call registers the functions of
   * one taglib URI under its prefix in the shared static map. Any checked or runtime exception
   * along the way is rethrown as a ConfigException.
   */
  public void caucho_init(ServletConfig config)
  {
    try {
      com.caucho.server.webapp.WebApp webApp
        = (com.caucho.server.webapp.WebApp) config.getServletContext();
      init(config);
      if (com.caucho.jsp.JspManager.getCheckInterval() >= 0)
        _caucho_depends.setCheckInterval(com.caucho.jsp.JspManager.getCheckInterval());
      _caucho_pageManager = webApp.getJspApplicationContext().getPageManager();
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
      manager.addTaglibFunctions(_jsp_functionMap, "nested", "http://struts.apache.org/tags-nested");
      new InitPageContextImpl(webApp, this);
    } catch (Exception e) {
      throw ConfigException.create(e);
    }
  }
  
  /**
   * Fixed text written by the request path: string0 before the tag, string1 between the tag and
   * the namespace logic, and string2 at the end; all three hold only newline characters.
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
