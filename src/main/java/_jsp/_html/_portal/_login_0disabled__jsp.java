/*
 * Renders an HTML fragment saying sign-in is temporarily disabled for a maintenance upgrade. Each
 * request borrows a page context and gets a fresh TagState. The public _jspService wraps the
 * private one so that tag release and returning the context happen in finally, even when rendering
 * throws. Rendering writes three static char arrays around two Liferay tags: one defines theme
 * objects and one prints a localized message by key. caucho_init must run before any request,
 * because it supplies the page manager and the function map; init(Path) and _caucho_isModified
 * together decide when the page counts as stale.
 */
package _jsp._html._portal;

import java.util.HashMap;

public class _login_0disabled__jsp extends com.caucho.jsp.JavaPage
{
  /**
   * Static, so every instance of this class shares one map; caucho_init adds each taglib prefix's
   * functions to it and _caucho_getFunctionMap hands out that same map.
   */
  private static final HashMap<String, java.lang.reflect.Method> _caucho_functionMap =
    new HashMap<String, java.lang.reflect.Method>();
  /**
   * Set by destroy; once true, _caucho_isModified reports the page as modified without looking at
   * anything else.
   */
  private boolean _caucho_isDead;
  /**
   * When true, _caucho_isModified returns false before the version id or the dependencies are
   * checked.
   */
  private boolean _caucho_isNotModified;
  /**
   * Assigned in caucho_init and null until then, so a request served before that call would fail
   * at allocatePageContext.
   */
  private com.caucho.jsp.PageManager _caucho_pageManager;
  /**
   * Static text chunks written in the order 0, 1, 2 around the tag output; filled once in the
   * static initializer.
   */
  private static final char []_jsp_string0;
  private static final char []_jsp_string1;
  private static final char []_jsp_string2;

  public void _jspService(javax.servlet.http.HttpServletRequest request,
                          javax.servlet.http.HttpServletResponse response)
    throws java.io.IOException, javax.servlet.ServletException
  {
    // Passing true creates a session if none exists, so every request to this page ends up with an
    // HTTP session.
    javax.servlet.http.HttpSession session = request.getSession(true);
    com.caucho.server.webapp.WebApp _jsp_application = _caucho_getApplication();
    // Borrowed from the page manager and handed back in finally; TagState is new per request, so
    // tag instances never cross requests.
    com.caucho.jsp.PageContextImpl pageContext = _caucho_pageManager.allocatePageContext(this, _jsp_application, request, response, null, session, 8192, true, false);
    TagState _jsp_state = new TagState();

    try {
      _jspService(request, response, pageContext, _jsp_application, session, _jsp_state);
    } catch (Throwable e) {
      pageContext.handlePageException(e);
      return;
    } finally {
      _jsp_state.release();
      _caucho_pageManager.freePageContext(pageContext);
    }
  }

  /**
   * Does the actual writing; _jsp_parentTag stays null because neither tag is nested in another,
   * so each tag ends up with a null parent.
   */
  private void _jspService(javax.servlet.http.HttpServletRequest request,
                           javax.servlet.http.HttpServletResponse response,
                           com.caucho.jsp.PageContextImpl pageContext,
                           javax.servlet.ServletContext application,
                           javax.servlet.http.HttpSession session,
                           TagState _jsp_state)
    throws java.io.IOException, javax.servlet.ServletException, Throwable
  {
    javax.servlet.jsp.JspWriter out = pageContext.getOut();
    pageContext.getELContext();
    javax.servlet.jsp.tagext.JspTag _jsp_parentTag = null;
    // Set before the first write so the content type and UTF-8 charset apply to the whole body.
    response.setContentType("text/html; charset=UTF-8");
    {
      // Output order is blank lines, theme objects defined, the opening alert div, the message,
      // then the closing div. Only doStartTag is called on the theme tag and only doEndTag on the
      // message tag.
      out.write(_jsp_string0, 0, _jsp_string0.length);
      _jsp_state.getDefineObjectsTag(pageContext, _jsp_parentTag).doStartTag();
      out.write(_jsp_string1, 0, _jsp_string1.length);
      _jsp_state.getMessageTag(pageContext, _jsp_parentTag).doEndTag();
      out.write(_jsp_string2, 0, _jsp_string2.length);
    }
  }

  /**
   * Holds one request's tag handlers, creating each on first use and returning the same instance
   * on later calls in that request.
   */
  static final class TagState {
    private com.liferay.taglib.theme.DefineObjectsTag _jsp_tag0;
    private com.liferay.taglib.ui.MessageTag _jsp_tag1;

    /**
     * Lazily builds the theme tag and binds it to the page context. A classic Tag parent is used
     * directly, a SimpleTag is wrapped in a TagAdapter, and anything else, null included, leaves
     * no parent. Later calls return the cached tag and ignore their arguments.
     */
    final com.liferay.taglib.theme.DefineObjectsTag getDefineObjectsTag(javax.servlet.jsp.PageContext pageContext, javax.servlet.jsp.tagext.JspTag _jsp_parentTag)
      throws Throwable
    {
      if (_jsp_tag0 == null) {
        _jsp_tag0 = new com.liferay.taglib.theme.DefineObjectsTag();
        _jsp_tag0.setPageContext(pageContext);
        if (_jsp_parentTag instanceof javax.servlet.jsp.tagext.Tag)
          _jsp_tag0.setParent((javax.servlet.jsp.tagext.Tag) _jsp_parentTag);
        else if (_jsp_parentTag instanceof javax.servlet.jsp.tagext.SimpleTag)
          _jsp_tag0.setParent(new javax.servlet.jsp.tagext.TagAdapter((javax.servlet.jsp.tagext.SimpleTag) _jsp_parentTag));
        else
          _jsp_tag0.setParent(null);
      }
      return _jsp_tag0;
    }

    /**
     * Follows the same lazy pattern, but also fixes the message key at creation, so a reused
     * instance keeps the maintenance key.
     */
    final com.liferay.taglib.ui.MessageTag getMessageTag(javax.servlet.jsp.PageContext pageContext, javax.servlet.jsp.tagext.JspTag _jsp_parentTag)
      throws Throwable
    {
      if (_jsp_tag1 == null) {
        _jsp_tag1 = new com.liferay.taglib.ui.MessageTag();
        _jsp_tag1.setPageContext(pageContext);
        if (_jsp_parentTag instanceof javax.servlet.jsp.tagext.Tag)
          _jsp_tag1.setParent((javax.servlet.jsp.tagext.Tag) _jsp_parentTag);
        else if (_jsp_parentTag instanceof javax.servlet.jsp.tagext.SimpleTag)
          _jsp_tag1.setParent(new javax.servlet.jsp.tagext.TagAdapter((javax.servlet.jsp.tagext.SimpleTag) _jsp_parentTag));
        else
          _jsp_tag1.setParent(null);
        _jsp_tag1.setKey("the-sign-in-process-is-temporarily-disabled-because-the-portal-is-undergoing-a-routine-maintenance-upgrade");
      }
      return _jsp_tag1;
    }

    /**
     * The null checks skip tags that were never asked for, e.g. when rendering failed before
     * reaching the message tag.
     */
    void release()
    {
      if (_jsp_tag0 != null)
        _jsp_tag0.release();
      if (_jsp_tag1 != null)
        _jsp_tag1.release();
    }

  }

  /**
   * Collects the dependencies registered in init(Path) and through _caucho_addDepend;
   * _caucho_isModified consults it last.
   */
  private com.caucho.make.DependencyContainer _caucho_depends
    = new com.caucho.make.DependencyContainer();

  public java.util.ArrayList<com.caucho.vfs.Dependency> _caucho_getDependList()
  {
    return _caucho_depends.getDependencies();
  }

  /**
   * Records the dependency both with the superclass and in this page's own container, so it also
   * counts toward _caucho_isModified.
   */
  public void _caucho_addDepend(com.caucho.vfs.PersistentDependency depend)
  {
    super._caucho_addDepend(depend);
    _caucho_depends.add(depend);
  }

  protected void _caucho_setNeverModified(boolean isNotModified)
  {
    _caucho_isNotModified = true;
  }

  /**
   * The checks run in a fixed order. A destroyed page is always stale, then the never-modified
   * flag wins, then a server version id different from the constant in this class forces
   * staleness, and only then are the dependencies asked. E.g. a live page with the flag unset and
   * a matching id is stale exactly when a dependency reports a change.
   */
  public boolean _caucho_isModified()
  {
    if (_caucho_isDead)
      return true;

    if (_caucho_isNotModified)
      return false;

    if (com.caucho.server.util.CauchoSystem.getVersionId() != 516923625575712947L)
      return true;

    return _caucho_depends.isModified();
  }

  /**
   * Always reports zero.
   */
  public long _caucho_lastModified()
  {
    return 0;
  }

  /**
   * Marks the page dead before the superclass teardown, so any later staleness check returns true.
   */
  public void destroy()
  {
      _caucho_isDead = true;
      super.destroy();
  }
  /**
   * Registers what the page depends on: the page source, the portal and common init files,
   * init-ext, both taglib descriptors, and the tag handler and tag-info classes. Each file is
   * looked up relative to appDir, and the long passed with each entry is stored as given.
   */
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
    com.caucho.vfs.Depend depend;
    depend = new com.caucho.vfs.Depend(appDir.lookup("html/portal/login_disabled.jsp"), -7582099282967231724L, false);
    _caucho_depends.add(depend);
    depend = new com.caucho.vfs.Depend(appDir.lookup("html/portal/init.jsp"), -8991222977126190244L, false);
    _caucho_depends.add(depend);
    depend = new com.caucho.vfs.Depend(appDir.lookup("html/common/init.jsp"), -3022172792939227056L, false);
    _caucho_depends.add(depend);
    depend = new com.caucho.vfs.Depend(appDir.lookup("html/common/init-ext.jsp"), 3629350725244133673L, false);
    _caucho_depends.add(depend);
    depend = new com.caucho.vfs.Depend(appDir.lookup("WEB-INF/tld/liferay-theme.tld"), 8128216743649161219L, false);
    _caucho_depends.add(depend);
    _caucho_depends.add(new com.caucho.make.ClassDependency("com.liferay.taglib.theme.DefineObjectsTag", -4241833970656848088L));
    _caucho_depends.add(new com.caucho.make.ClassDependency("com.liferay.taglib.theme.DefineObjectsTei", -4643900385513026711L));
    depend = new com.caucho.vfs.Depend(appDir.lookup("WEB-INF/tld/liferay-ui.tld"), 8051266064131986951L, false);
    _caucho_depends.add(depend);
    _caucho_depends.add(new com.caucho.make.ClassDependency("com.liferay.taglib.ui.MessageTag", -5976112197775498531L));

  }

  public java.util.HashMap<String,java.lang.reflect.Method> _caucho_getFunctionMap()
  {
    return _caucho_functionMap;
  }

  /**
   * Setup before serving. It runs the inherited init, then applies the JSP manager's check
   * interval only when it is zero or more, so a negative value leaves the container's own
   * interval. It then takes the page manager and adds each taglib prefix's functions to the shared
   * map. Any Exception is rethrown as a ConfigException.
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
      manager.addTaglibFunctions(_caucho_functionMap, "display", "http://displaytag.sf.net");
      manager.addTaglibFunctions(_caucho_functionMap, "c", "http://java.sun.com/jsp/jstl/core");
      manager.addTaglibFunctions(_caucho_functionMap, "fmt", "http://java.sun.com/jsp/jstl/fmt");
      manager.addTaglibFunctions(_caucho_functionMap, "fn", "http://java.sun.com/jsp/jstl/functions");
      manager.addTaglibFunctions(_caucho_functionMap, "sql", "http://java.sun.com/jsp/jstl/sql");
      manager.addTaglibFunctions(_caucho_functionMap, "x", "http://java.sun.com/jsp/jstl/xml");
      manager.addTaglibFunctions(_caucho_functionMap, "portlet", "http://java.sun.com/portlet_2_0");
      manager.addTaglibFunctions(_caucho_functionMap, "aui", "http://liferay.com/tld/aui");
      manager.addTaglibFunctions(_caucho_functionMap, "liferay-ddm", "http://liferay.com/tld/ddm");
      manager.addTaglibFunctions(_caucho_functionMap, "liferay-portlet", "http://liferay.com/tld/portlet");
      manager.addTaglibFunctions(_caucho_functionMap, "liferay-security", "http://liferay.com/tld/security");
      manager.addTaglibFunctions(_caucho_functionMap, "liferay-theme", "http://liferay.com/tld/theme");
      manager.addTaglibFunctions(_caucho_functionMap, "liferay-ui", "http://liferay.com/tld/ui");
      manager.addTaglibFunctions(_caucho_functionMap, "liferay-util", "http://liferay.com/tld/util");
      manager.addTaglibFunctions(_caucho_functionMap, "bean", "http://struts.apache.org/tags-bean");
      manager.addTaglibFunctions(_caucho_functionMap, "bean-el", "http://struts.apache.org/tags-bean-el");
      manager.addTaglibFunctions(_caucho_functionMap, "html", "http://struts.apache.org/tags-html");
      manager.addTaglibFunctions(_caucho_functionMap, "html-el", "http://struts.apache.org/tags-html-el");
      manager.addTaglibFunctions(_caucho_functionMap, "logic", "http://struts.apache.org/tags-logic");
      manager.addTaglibFunctions(_caucho_functionMap, "logic-el", "http://struts.apache.org/tags-logic-el");
      manager.addTaglibFunctions(_caucho_functionMap, "nested", "http://struts.apache.org/tags-nested");
      // Built with the web app and this page; the instance itself is not kept.
      new com.caucho.jsp.InitPageContextImpl(webApp, this);

    } catch (Exception e) {
      throw com.caucho.config.ConfigException.create(e);
    }
  }


  static {

    // Converted once at class load. string1 opens a div with the alert-info classes and string2
    // closes it, so the message text lands inside that div.
    _jsp_string2 = "\n</div>".toCharArray();
    _jsp_string0 = "\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n".toCharArray();
    _jsp_string1 = "\n\n\n\n\n\n\n\n<div class=\"alert alert-info\">\n\t".toCharArray();
  }
}
