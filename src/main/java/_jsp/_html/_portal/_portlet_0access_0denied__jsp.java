/*
 * Renders an HTML fragment telling the user they lack the roles needed to reach a portlet. A
 * request allocates a page context and a new TagState, renders through the private _jspService,
 * and always releases tags and frees the context in finally. The body is three fixed char arrays
 * interleaved with a Liferay theme-objects tag and a message tag keyed to the access-denied text.
 * caucho_init has to precede any request, since it sets the page manager and fills the shared
 * function map; init(Path) records the files and classes that _caucho_isModified later checks for
 * staleness.
 */
package _jsp._html._portal;

import java.util.HashMap;

public class _portlet_0access_0denied__jsp extends com.caucho.jsp.JavaPage
{
  /**
   * One map per class, shared by all instances; filled in caucho_init and returned unchanged by
   * _caucho_getFunctionMap.
   */
  private static final HashMap<String, java.lang.reflect.Method> _caucho_functionMap =
    new HashMap<String, java.lang.reflect.Method>();
  /**
   * Becomes true in destroy and from then on makes _caucho_isModified answer true.
   */
  private boolean _caucho_isDead;
  /**
   * Short-circuits _caucho_isModified to false ahead of the version and dependency checks.
   */
  private boolean _caucho_isNotModified;
  /**
   * Only set in caucho_init; a request arriving earlier would fail at allocatePageContext.
   */
  private com.caucho.jsp.PageManager _caucho_pageManager;
  /**
   * Fixed markup pieces, written as 0, 1, 2 around the tag output and set in the static
   * initializer.
   */
  private static final char []_jsp_string1;
  private static final char []_jsp_string2;
  private static final char []_jsp_string0;

  public void _jspService(javax.servlet.http.HttpServletRequest request,
                          javax.servlet.http.HttpServletResponse response)
    throws java.io.IOException, javax.servlet.ServletException
  {
    // Passing true creates a session if none exists, so every request to this page leaves the
    // client with an HTTP session.
    javax.servlet.http.HttpSession session = request.getSession(true);
    com.caucho.server.webapp.WebApp _jsp_application = _caucho_getApplication();
    // The context comes from the page manager and returns to it in finally; TagState is fresh per
    // request, so tags are never shared between requests.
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
   * The writing step; _jsp_parentTag is null throughout, so both tags are created with no parent.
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
    // Must come before any write so the whole response uses this content type and UTF-8.
    response.setContentType("text/html; charset=UTF-8");
    {
      // Writes blank lines, defines theme objects, opens the error alert div, emits the message
      // and closes the div. The theme tag only sees doStartTag and the message tag only doEndTag.
      out.write(_jsp_string0, 0, _jsp_string0.length);
      _jsp_state.getDefineObjectsTag(pageContext, _jsp_parentTag).doStartTag();
      out.write(_jsp_string1, 0, _jsp_string1.length);
      _jsp_state.getMessageTag(pageContext, _jsp_parentTag).doEndTag();
      out.write(_jsp_string2, 0, _jsp_string2.length);
    }
  }

  /**
   * Per-request cache of the two tag handlers: each is created on first request for it and reused
   * afterwards.
   */
  static final class TagState {
    private com.liferay.taglib.theme.DefineObjectsTag _jsp_tag0;
    private com.liferay.taglib.ui.MessageTag _jsp_tag1;

    /**
     * Creates the theme tag once, binding the page context and mapping the parent: a Tag is used
     * as is, a SimpleTag goes through a TagAdapter, and anything else, null included, means no
     * parent. Repeat calls return the cached tag and ignore their arguments.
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
     * Same lazy setup as the theme tag, plus the message key set at creation; a reused instance
     * keeps the access-denied key.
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
        _jsp_tag1.setKey("you-do-not-have-the-roles-required-to-access-this-portlet");
      }
      return _jsp_tag1;
    }

    /**
     * Releases only the tags that exist; if rendering threw before the message tag was requested,
     * that tag is skipped.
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
   * Holds everything registered by init(Path) and _caucho_addDepend; it is the final test in
   * _caucho_isModified.
   */
  private com.caucho.make.DependencyContainer _caucho_depends
    = new com.caucho.make.DependencyContainer();

  public java.util.ArrayList<com.caucho.vfs.Dependency> _caucho_getDependList()
  {
    return _caucho_depends.getDependencies();
  }

  /**
   * Adds the dependency to the superclass and to this page's container, so it also affects
   * _caucho_isModified.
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
   * The order matters. Dead means stale, then the never-modified flag returns false, then a server
   * version id unequal to this class's constant means stale, and only then are the dependencies
   * asked. E.g. with the page alive, the flag unset and the ids equal, the answer is whatever the
   * dependencies report.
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
   * Always zero.
   */
  public long _caucho_lastModified()
  {
    return 0;
  }

  /**
   * Sets the dead flag before the superclass teardown, so staleness checks after this point return
   * true.
   */
  public void destroy()
  {
      _caucho_isDead = true;
      super.destroy();
  }
  /**
   * Adds dependencies on this page's source, the portal and common init files, init-ext, the theme
   * and ui taglib descriptors, and the tag handler and tag-info classes. Each file is resolved
   * against appDir, and the long given with each entry is stored as is.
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
    depend = new com.caucho.vfs.Depend(appDir.lookup("html/portal/portlet_access_denied.jsp"), 4705567048153908871L, false);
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
   * Prepares the page. It runs the inherited init, then copies the JSP manager's check interval
   * only when it is not negative, so a negative value keeps the container's own. It then takes the
   * page manager and merges each prefix's taglib functions into the shared map. Any Exception is
   * wrapped in a ConfigException and thrown.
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
      // Created with the web app and this page; the reference is not stored.
      new com.caucho.jsp.InitPageContextImpl(webApp, this);

    } catch (Exception e) {
      throw com.caucho.config.ConfigException.create(e);
    }
  }


  static {

    // Built once at class load. string1 opens a div with the alert-error classes and string2
    // closes it, so the message sits inside that div.
    _jsp_string1 = "\n\n\n\n\n\n\n\n<div class=\"alert alert-error\">\n\t".toCharArray();
    _jsp_string2 = "\n</div>".toCharArray();
    _jsp_string0 = "\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n".toCharArray();
  }
}
