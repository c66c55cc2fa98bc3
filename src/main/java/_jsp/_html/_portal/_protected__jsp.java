/*
 * Serves a redirect page that reads the "redirect" request parameter, settles on a target location
 * and sends it back in three ways: a 301 response with a Location header, a meta refresh and a
 * body onLoad script. If the parameter is empty, or escapeRedirect refuses it, the target is the
 * theme's main path. The public _jspService allocates a page context and a per-request TagState,
 * runs the private body and then releases both, even when the body throws. The init and
 * caucho_init methods fill a dependency container, a page manager and a function map, which the
 * request path and _caucho_isModified rely on, so they must run before any request.
 */
package _jsp._html._portal;

import com.caucho.config.ConfigException;
import com.caucho.jsp.InitPageContextImpl;
import com.caucho.jsp.JavaPage;
import com.caucho.make.ClassDependency;
import com.caucho.make.DependencyContainer;
import com.caucho.vfs.Depend;
import com.caucho.vfs.Dependency;
import com.caucho.vfs.PersistentDependency;
import com.liferay.portal.kernel.util.HtmlUtil;
import com.liferay.taglib.theme.DefineObjectsTag;
import com.liferay.taglib.ui.MessageTag;

import java.util.ArrayList;

import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.JspTag;

public class _protected__jsp extends JavaPage
{
  /**
   * Static map, so one copy is shared by every instance of the page; caucho_init fills it for each
   * listed tag-library prefix, and _caucho_getFunctionMap hands it out.
   */
  private static final java.util.HashMap<String,java.lang.reflect.Method> _caucho_function_map
    = new java.util.HashMap<String,java.lang.reflect.Method>();
  /**
   * Set only by destroy; once set, _caucho_isModified reports true without checking anything else.
   */
  private boolean _caucho_isDead;
  /**
   * When true, _caucho_isModified returns false before the version and dependency checks run.
   */
  private boolean _caucho_isNotModified;
  /**
   * Stays null until caucho_init runs, and both _jspService entry points dereference it.
   */
  private com.caucho.jsp.PageManager _caucho_pageManager;
  /**
   * getSession(true) creates a session if the request has none, so every hit on this page leaves
   * one behind. The finally block releases the tags before it frees the context they were bound
   * to, and both steps run on the error path too.
   */
  public void _jspService(javax.servlet.http.HttpServletRequest request,
                          javax.servlet.http.HttpServletResponse response)
    throws java.io.IOException, javax.servlet.ServletException
  {
    javax.servlet.http.HttpSession session = request.getSession(true);
    com.caucho.server.webapp.WebApp webApp = _caucho_getApplication();
    com.caucho.jsp.PageContextImpl pageContext = _caucho_pageManager.allocatePageContext(this, webApp, request, response, null, session, 8192, true, false);
    TagState _caucho_state = new TagState();
    try {
      _jspService(request, response, pageContext, webApp, session, _caucho_state);
    } catch (Throwable e) {
      // The return does not skip the finally block, so tags and the page context are still
      // released after the error is handled.
      pageContext.handlePageException(e);
      return;
    } finally {
      _caucho_state.release();
      _caucho_pageManager.freePageContext(pageContext);
    }
  }
  /**
   * Everything written to out goes into the page context's buffer, so headers set partway through
   * still take effect as long as the buffer has not been flushed.
   */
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
    // top-level tags have no parent
    JspTag parentTag = null;
    response.setContentType("text/html; charset=UTF-8");
    out.write(_caucho_text_0, 0, _caucho_text_0.length);
    // doStartTag on the define-objects handler puts the theme objects into page scope. The
    // findAttribute calls below depend on that, so they must come after it. findAttribute returns
    // null for a name it cannot find, and themeDisplay must not be null because getPathMain,
    // getCDNHost and getPathJavaScript are called on it later.
    _caucho_state.getDefineObjectsTag(pageContext, parentTag).doStartTag();
    com.liferay.portal.theme.ThemeDisplay themeDisplay = (com.liferay.portal.theme.ThemeDisplay) pageContext.findAttribute("themeDisplay");
    com.liferay.portal.model.Company company = (com.liferay.portal.model.Company) pageContext.findAttribute("company");
    com.liferay.portal.model.Account account = (com.liferay.portal.model.Account) pageContext.findAttribute("account");
    com.liferay.portal.model.User user = (com.liferay.portal.model.User) pageContext.findAttribute("user");
    com.liferay.portal.model.User realUser = (com.liferay.portal.model.User) pageContext.findAttribute("realUser");
    com.liferay.portal.model.Contact contact = (com.liferay.portal.model.Contact) pageContext.findAttribute("contact");
    com.liferay.portal.model.Layout layout = (com.liferay.portal.model.Layout) pageContext.findAttribute("layout");
    java.util.List layouts = (java.util.List) pageContext.findAttribute("layouts");
    java.lang.Long plid = (java.lang.Long) pageContext.findAttribute("plid");
    com.liferay.portal.model.LayoutTypePortlet layoutTypePortlet = (com.liferay.portal.model.LayoutTypePortlet) pageContext.findAttribute("layoutTypePortlet");
    java.lang.Long scopeGroupId = (java.lang.Long) pageContext.findAttribute("scopeGroupId");
    com.liferay.portal.security.permission.PermissionChecker permissionChecker = (com.liferay.portal.security.permission.PermissionChecker) pageContext.findAttribute("permissionChecker");
    java.util.Locale locale = (java.util.Locale) pageContext.findAttribute("locale");
    java.util.TimeZone timeZone = (java.util.TimeZone) pageContext.findAttribute("timeZone");
    com.liferay.portal.model.Theme theme = (com.liferay.portal.model.Theme) pageContext.findAttribute("theme");
    com.liferay.portal.model.ColorScheme colorScheme = (com.liferay.portal.model.ColorScheme) pageContext.findAttribute("colorScheme");
    com.liferay.portal.theme.PortletDisplay portletDisplay = (com.liferay.portal.theme.PortletDisplay) pageContext.findAttribute("portletDisplay");
    java.lang.Long portletGroupId = (java.lang.Long) pageContext.findAttribute("portletGroupId");
    out.write(_caucho_text_1, 0, _caucho_text_1.length);
      // A missing or blank parameter ends up on the main-path branch through the Validator check
      // below.
      java.lang.String redirect = com.liferay.portal.kernel.util.ParamUtil.getString(request, "redirect");
      
      java.lang.String location = redirect;

      // A redirect that Validator rejects falls back to the main path; any other value is passed
      // through escapeRedirect first, and one that it refuses goes to the main path too.
      if (!com.liferay.portal.kernel.util.Validator.isNotNull(redirect)) {
        location = themeDisplay.getPathMain();
      }
      else {
        // escapeRedirect returns the value to use, and a null return sends the flow to the main
        // path.
        location = com.liferay.portal.util.PortalUtil.escapeRedirect(location);

        if (location == null) {
          location = themeDisplay.getPathMain();
        }
      }

      // permanent, uncached redirect to the target page
      response.setHeader("Cache-Control", "private, no-cache, no-store, must-revalidate");
      // The same location value is used for this header, the meta refresh and the onLoad script,
      // so all three always point at the same target.
      response.setHeader("Location", location);
      response.setHeader("Pragma", "no-cache");
      // The status is set while the body is still going to be written, so a client that ignores
      // the 301 still receives the HTML fallback.
      response.setStatus(javax.servlet.http.HttpServletResponse.SC_MOVED_PERMANENTLY);
    
    out.write(_caucho_text_2, 0, _caucho_text_2.length);
    // getMessageTag returns one shared handler per request. Only setKey and doEndTag are called on
    // it, and the localized text for "lang.dir" fills the html dir attribute that _caucho_text_2
    // opened.
    com.liferay.taglib.ui.MessageTag messageTag = _caucho_state.getMessageTag(pageContext, parentTag);
      messageTag.setKey("lang.dir");
    messageTag.doEndTag();
    out.write(_caucho_text_3, 0, _caucho_text_3.length);
    // The content type is written again, this time into the content-type meta element.
    out.print("text/html; charset=UTF-8");
    out.write(_caucho_text_4, 0, _caucho_text_4.length);
    // This copy sits inside an HTML attribute, so it uses HTML escaping. The copy in the onLoad
    // script below uses JavaScript escaping, then HTML escaping, since that script is an attribute
    // too.
    out.print(HtmlUtil.escape(location));
    out.write(_caucho_text_5, 0, _caucho_text_5.length);
    // The CDN host and JavaScript path are joined as plain text and not escaped. This prefix forms
    // the src of xp_progress.js, which defines the createBar function that the closing text calls.
    out.print(themeDisplay.getCDNHost() + themeDisplay.getPathJavaScript());
    out.write(_caucho_text_6, 0, _caucho_text_6.length);
    out.print(HtmlUtil.escape(HtmlUtil.escapeJS(location)));
    out.write(_caucho_text_7, 0, _caucho_text_7.length);
    // The same handler instance comes back, and setKey overwrites "lang.dir" before the second
    // doEndTag.
    messageTag = _caucho_state.getMessageTag(pageContext, parentTag);
      messageTag.setKey("processing-login");
    messageTag.doEndTag();
    // The closing text runs createBar inline, which works only because the xp_progress.js script
    // tag is written earlier in the head.
    out.write(_caucho_text_8, 0, _caucho_text_8.length);
  }

  /**
   * Filled by init and _caucho_addDepend and read by _caucho_isModified and _caucho_getDependList.
   */
  private DependencyContainer _caucho_depends = new DependencyContainer();

  public ArrayList<Dependency> _caucho_getDependList()
  {
    return _caucho_depends.getDependencies();
  }

  /**
   * The dependency goes to both the superclass and the local container, so _caucho_isModified sees
   * it as well.
   */
  @Override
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
   * The checks run in a fixed order: a destroyed page reports modified, a never-modified page
   * reports unmodified, a runtime version id other than the fixed constant reports modified, and
   * only after those is any registered dependency checked.
   */
  public boolean _caucho_isModified()
  {
    if (_caucho_isDead)
      return true;

    if (_caucho_isNotModified)
      return false;

    if (com.caucho.server.util.CauchoSystem.getVersionId() != 516923625575712947L)
      return true;

    if (_caucho_depends.isModified())
      return true;

    return false;
  }

  /**
   * Always returns zero, whatever the dependencies hold.
   */
  public long _caucho_lastModified()
  {
    return 0;
  }

  /**
   * The next _caucho_isModified call after destroy reports true.
   */
  @Override
  public void destroy()
  {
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
    loader = (com.caucho.loader.DynamicClassLoader) getClass().getClassLoader();
    mergePath.addClassPath(loader.getResourcePathSpecificFirst());

    // The page's own JSP, its included init files and two tag-library descriptors are each
    // registered with a fixed digest, and the two tag classes as ClassDependency entries. A change
    // to any of them makes _caucho_depends.isModified report true.
    Depend depend;
    depend = new Depend(appDir.lookup("html/portal/protected.jsp"), -4484974259232390547L, false);
    _caucho_depends.add(depend);
    depend = new Depend(appDir.lookup("html/portal/init.jsp"), -8991222977126190244L, false);
    _caucho_depends.add(depend);
    depend = new Depend(appDir.lookup("html/common/init.jsp"), -3022172792939227056L, false);
    _caucho_depends.add(depend);
    depend = new Depend(appDir.lookup("html/common/init-ext.jsp"), 3629350725244133673L, false);
    _caucho_depends.add(depend);
    depend = new Depend(appDir.lookup("WEB-INF/tld/liferay-theme.tld"), 8128216743649161219L, false);
    _caucho_depends.add(depend);
    _caucho_depends.add(new ClassDependency("com.liferay.taglib.theme.DefineObjectsTag", -4241833970656848088L));
    _caucho_depends.add(new ClassDependency("com.liferay.taglib.theme.DefineObjectsTei", -4643900385513026711L));
    depend = new Depend(appDir.lookup("WEB-INF/tld/liferay-ui.tld"), 8051266064131986951L, false);
    _caucho_depends.add(depend);
    _caucho_depends.add(new ClassDependency("com.liferay.taglib.ui.MessageTag", -5976112197775498531L));
  }

  /**
   * Created fresh for each request. It holds at most one handler per tag type, makes each one the
   * first time it is asked for, and hands back the same handler after that.
   */
  static final class TagState {
    private DefineObjectsTag _jsp_defineObjectsTag;
    private MessageTag _jsp_messageTag;

    /**
     * Only the first call uses pageContext and parentTag; later calls ignore both. A classic Tag
     * parent is set directly and a SimpleTag parent is wrapped in a TagAdapter. Anything else,
     * including the null this page passes, gives a null parent.
     */
    final com.liferay.taglib.theme.DefineObjectsTag getDefineObjectsTag(PageContext pageContext, JspTag parentTag)
      throws Throwable
    {
      if (_jsp_defineObjectsTag == null) {
        _jsp_defineObjectsTag = new com.liferay.taglib.theme.DefineObjectsTag();
        _jsp_defineObjectsTag.setPageContext(pageContext);
        if (parentTag instanceof javax.servlet.jsp.tagext.Tag)
          _jsp_defineObjectsTag.setParent((javax.servlet.jsp.tagext.Tag) parentTag);
        else if (parentTag instanceof javax.servlet.jsp.tagext.SimpleTag)
          _jsp_defineObjectsTag.setParent(new javax.servlet.jsp.tagext.TagAdapter((javax.servlet.jsp.tagext.SimpleTag) parentTag));
        else
          _jsp_defineObjectsTag.setParent(null);
      }
      return _jsp_defineObjectsTag;
    }

    final com.liferay.taglib.ui.MessageTag getMessageTag(PageContext pageContext, JspTag parentTag)
      throws Throwable
    {
      if (_jsp_messageTag == null) {
        _jsp_messageTag = new com.liferay.taglib.ui.MessageTag();
        _jsp_messageTag.setPageContext(pageContext);
        if (parentTag instanceof javax.servlet.jsp.tagext.Tag)
          _jsp_messageTag.setParent((javax.servlet.jsp.tagext.Tag) parentTag);
        else if (parentTag instanceof javax.servlet.jsp.tagext.SimpleTag)
          _jsp_messageTag.setParent(new javax.servlet.jsp.tagext.TagAdapter((javax.servlet.jsp.tagext.SimpleTag) parentTag));
        else
          _jsp_messageTag.setParent(null);
      }
      return _jsp_messageTag;
    }

    /**
     * Only handlers that were actually created get released, so a request that failed before a tag
     * was reached does not touch it.
     */
    void release()
    {
      if (_jsp_defineObjectsTag != null)
        _jsp_defineObjectsTag.release();
      if (_jsp_messageTag != null)
        _jsp_messageTag.release();
    }
  }

  public java.util.HashMap<String,java.lang.reflect.Method> _caucho_getFunctionMap()
  {
    return _caucho_function_map;
  }

  /**
   * The check interval is changed only when the manager's interval is zero or more, and a negative
   * one leaves the container's own setting in place. Any exception thrown here comes back out
   * wrapped by ConfigException.create.
   */
  public void caucho_init(javax.servlet.ServletConfig config)
  {
    try {
      com.caucho.server.webapp.WebApp webApp = (com.caucho.server.webapp.WebApp) config.getServletContext();
      init(config);
      if (com.caucho.jsp.JspManager.getCheckInterval() >= 0)
        _caucho_depends.setCheckInterval(com.caucho.jsp.JspManager.getCheckInterval());
      _caucho_pageManager = webApp.getJspApplicationContext().getPageManager();
      com.caucho.jsp.TaglibManager manager = webApp.getJspApplicationContext().getTaglibManager();
      manager.addTaglibFunctions(_caucho_function_map, "display", "http://displaytag.sf.net");
      manager.addTaglibFunctions(_caucho_function_map, "c", "http://java.sun.com/jsp/jstl/core");
      manager.addTaglibFunctions(_caucho_function_map, "fmt", "http://java.sun.com/jsp/jstl/fmt");
      manager.addTaglibFunctions(_caucho_function_map, "fn", "http://java.sun.com/jsp/jstl/functions");
      manager.addTaglibFunctions(_caucho_function_map, "sql", "http://java.sun.com/jsp/jstl/sql");
      manager.addTaglibFunctions(_caucho_function_map, "x", "http://java.sun.com/jsp/jstl/xml");
      manager.addTaglibFunctions(_caucho_function_map, "portlet", "http://java.sun.com/portlet_2_0");
      manager.addTaglibFunctions(_caucho_function_map, "aui", "http://liferay.com/tld/aui");
      manager.addTaglibFunctions(_caucho_function_map, "liferay-ddm", "http://liferay.com/tld/ddm");
      manager.addTaglibFunctions(_caucho_function_map, "liferay-portlet", "http://liferay.com/tld/portlet");
      manager.addTaglibFunctions(_caucho_function_map, "liferay-security", "http://liferay.com/tld/security");
      manager.addTaglibFunctions(_caucho_function_map, "liferay-theme", "http://liferay.com/tld/theme");
      manager.addTaglibFunctions(_caucho_function_map, "liferay-ui", "http://liferay.com/tld/ui");
      manager.addTaglibFunctions(_caucho_function_map, "liferay-util", "http://liferay.com/tld/util");
      manager.addTaglibFunctions(_caucho_function_map, "bean", "http://struts.apache.org/tags-bean");
      manager.addTaglibFunctions(_caucho_function_map, "bean-el", "http://struts.apache.org/tags-bean-el");
      manager.addTaglibFunctions(_caucho_function_map, "html", "http://struts.apache.org/tags-html");
      manager.addTaglibFunctions(_caucho_function_map, "html-el", "http://struts.apache.org/tags-html-el");
      manager.addTaglibFunctions(_caucho_function_map, "logic", "http://struts.apache.org/tags-logic");
      manager.addTaglibFunctions(_caucho_function_map, "logic-el", "http://struts.apache.org/tags-logic-el");
      manager.addTaglibFunctions(_caucho_function_map, "nested", "http://struts.apache.org/tags-nested");
      // The constructed object is not kept.
      new InitPageContextImpl(webApp, this);
    } catch (Exception e) {
      throw ConfigException.create(e);
    }
  }
  /**
   * Static text pieces written between the dynamic values. For example, _caucho_text_2 opens the
   * dir attribute and _caucho_text_3 closes it and opens the content-type meta element, so the
   * order of writes in the body must match.
   */
  private static final char []_caucho_text_0 = "\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n".toCharArray();
  private static final char []_caucho_text_1 = "\n\n\n\n\n\n\n\n".toCharArray();
  private static final char []_caucho_text_2 = "\n\n<html dir=\"".toCharArray();
  private static final char []_caucho_text_3 = "\">\n\n<head>\n\t<meta content=\"".toCharArray();
  private static final char []_caucho_text_4 = "\" http-equiv=\"content-type\" />\n\t<meta content=\"no-cache\" http-equiv=\"Cache-Control\" />\n\t<meta content=\"no-cache\" http-equiv=\"Pragma\" />\n\t<meta content=\"0\" http-equiv=\"Expires\" />\n\t<meta content=\"1; url=".toCharArray();
  private static final char []_caucho_text_5 = "\" http-equiv=\"refresh\" />\n\t<script src=\"".toCharArray();
  private static final char []_caucho_text_6 = "/misc/xp_progress.js\" type=\"text/javascript\"></script>\n</head>\n\n<body onLoad=\"javascript:location.replace('".toCharArray();
  private static final char []_caucho_text_7 = "')\">\n\n<center>\n\n<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" height=\"100%\" width=\"600\">\n<tr>\n\t<td align=\"center\" valign=\"middle\">\n\t\t<strong>".toCharArray();
  private static final char []_caucho_text_8 = "</strong>\n\n\t\t<br /><br />\n\n\t\t<script type=\"text/javascript\">\n\t\t\tvar progressBar = createBar(300, 15, \"#FFFFFF\", 1, \"#000000\", \"\", 85, 7, 3, \"\");\n\t\t</script>\n\t</td>\n</tr>\n</table>\n\n</center>\n\n</body>\n\n</html>".toCharArray();
}
