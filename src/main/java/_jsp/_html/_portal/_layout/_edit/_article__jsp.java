/*
 * Renders an edit form fragment: one text input that shows the selected page's "article-id" type
 * setting. The public _jspService sets up a page context and a TagState, hands them to the private
 * overload, and in its finally block releases the tags and frees the context, even when rendering
 * fails. The private overload writes whitespace, runs the define-objects tag, reads the layout
 * stored under SEL_LAYOUT and feeds its article id to an InputTag. init records the source files,
 * tag libraries and tag classes the page depends on, and _caucho_isModified checks those records
 * to decide whether the page is stale. caucho_init sets _jsp_pageManager, which _jspService needs,
 * so it must run before any request.
 */
package _jsp._html._portal._layout._edit;

import com.liferay.portal.model.Layout;
import com.liferay.taglib.aui.InputTag;
import com.liferay.taglib.theme.DefineObjectsTag;

import java.util.HashMap;

import javax.servlet.ServletConfig;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

public class _article__jsp extends com.caucho.jsp.JavaPage
{
  /**
   * Static, so every instance of this page shares one map; caucho_init fills it with the functions
   * of each listed tag-library prefix, and _caucho_getFunctionMap returns it.
   */
  private static final java.util.HashMap<String,java.lang.reflect.Method> _jsp_functionMap = new java.util.HashMap<String,java.lang.reflect.Method>();
  /**
   * Set by destroy; once true, _caucho_isModified reports the page as modified no matter what else
   * holds.
   */
  private boolean _caucho_isDead;
  private boolean _caucho_isNotModified;
  private com.caucho.jsp.PageManager _jsp_pageManager;
  public void _jspService(javax.servlet.http.HttpServletRequest request,
                          javax.servlet.http.HttpServletResponse response)
    throws java.io.IOException, javax.servlet.ServletException
  {
    // Passing true creates a session when none exists, so this page always runs with one.
    javax.servlet.http.HttpSession session = request.getSession(true);
    com.caucho.server.webapp.WebApp _jsp_application = _caucho_getApplication();
    com.caucho.jsp.PageContextImpl pageContext = _jsp_pageManager.allocatePageContext(this, _jsp_application, request, response, null, session, 8192, true, false);
    // A new TagState per request, so tag instances are not shared between concurrent requests.
    TagState _jsp_state = new TagState();


    try {
      _jspService(request, response, pageContext, _jsp_application, session, _jsp_state);
    } catch (Throwable e) {
      // Any Throwable, including errors from the tags, goes to the page context's exception
      // handling rather than straight to the caller.
      pageContext.handlePageException(e);
    } finally {
      // Tags are released before the page context is freed, while the context they were bound to
      // is still allocated.
      _jsp_state.release();
      _jsp_pageManager.freePageContext(pageContext);
    }
  }

  private void _jspService(javax.servlet.http.HttpServletRequest request, 
                           javax.servlet.http.HttpServletResponse response, 
                           com.caucho.jsp.PageContextImpl pageContext, 
                           javax.servlet.ServletContext application, 
                           javax.servlet.http.HttpSession session,
                           TagState _jsp_state)
    throws Throwable
  {
    JspWriter out = pageContext.getOut();
    pageContext.getELContext();
    javax.servlet.jsp.tagext.JspTag _jsp_parentTag = null;

    response.setContentType("text/html; charset=UTF-8");

    // Only newlines go out before the tags run; the response body holds no markup until the input
    // tag renders.
    out.write(_jsp_string0, 0, _jsp_string0.length);


    DefineObjectsTag defineObjectsTag = _jsp_state.getDefineObjectsTag(pageContext, _jsp_parentTag);
    // The lookups below read page attributes, so they depend on this tag having run first;
    // findAttribute searches page, request, session and application scope in that order and yields
    // null when no scope holds the name.
    defineObjectsTag.doStartTag();

    // Each cast throws ClassCastException if an attribute exists under the name but holds another
    // type.
    com.liferay.portal.theme.ThemeDisplay themeDisplay = (com.liferay.portal.theme.ThemeDisplay) pageContext.findAttribute("themeDisplay");

    com.liferay.portal.model.Company company = (com.liferay.portal.model.Company) pageContext.findAttribute("company");

    com.liferay.portal.model.Account account = (com.liferay.portal.model.Account) pageContext.findAttribute("account");

    com.liferay.portal.model.User user = (com.liferay.portal.model.User) pageContext.findAttribute("user");

    com.liferay.portal.model.User realUser = (com.liferay.portal.model.User) pageContext.findAttribute("realUser");

    com.liferay.portal.model.Contact contact = (com.liferay.portal.model.Contact) pageContext.findAttribute("contact");

    com.liferay.portal.model.Layout layout = (com.liferay.portal.model.Layout) pageContext.findAttribute("layout");

    java.util.List layouts = (java.util.List) pageContext.findAttribute("layouts");

    Long plid = (Long) pageContext.findAttribute("plid");

    com.liferay.portal.model.LayoutTypePortlet layoutTypePortlet = (com.liferay.portal.model.LayoutTypePortlet) pageContext.findAttribute("layoutTypePortlet");

    Long scopeGroupId = (Long) pageContext.findAttribute("scopeGroupId");

    com.liferay.portal.security.permission.PermissionChecker permissionChecker = (com.liferay.portal.security.permission.PermissionChecker) pageContext.findAttribute("permissionChecker");

    java.util.Locale locale = (java.util.Locale) pageContext.findAttribute("locale");

    java.util.TimeZone timeZone = (java.util.TimeZone) pageContext.findAttribute("timeZone");

    com.liferay.portal.model.Theme theme = (com.liferay.portal.model.Theme) pageContext.findAttribute("theme");

    com.liferay.portal.model.ColorScheme colorScheme = (com.liferay.portal.model.ColorScheme) pageContext.findAttribute("colorScheme");

    com.liferay.portal.theme.PortletDisplay portletDisplay = (com.liferay.portal.theme.PortletDisplay) pageContext.findAttribute("portletDisplay");

    Long portletGroupId = (Long) pageContext.findAttribute("portletGroupId");

    out.write(_jsp_string1, 0, _jsp_string1.length);


    // Precondition: the request carries a Layout under SEL_LAYOUT; the next step calls a method on
    // it directly.
    Layout selLayout = (Layout) request.getAttribute("SEL_LAYOUT");

    out.write(_jsp_string2, 0, _jsp_string2.length);


    // When the type settings lack "article-id", the default of empty text is used, so the input
    // renders with no value instead of failing.
    String articleId = selLayout.getTypeSettingsProperties().getProperty("article-id", "");

    out.write(_jsp_string2, 0, _jsp_string2.length);



    // getInputTag sets name, type, CSS class and label only when it first creates the tag; the
    // value is set here on every call.
    InputTag inputTag = _jsp_state.getInputTag(pageContext, _jsp_parentTag);
    inputTag.setValue(articleId);
    inputTag.doStartTag();
    // SKIP_PAGE ends the method early; as this is the last step, both outcomes finish rendering.
    if (inputTag.doEndTag() == Tag.SKIP_PAGE)
      return;
  }

  private com.caucho.make.DependencyContainer _caucho_depends = new com.caucho.make.DependencyContainer();
  /**
   * Lists the file and class dependencies that init recorded.
   */
  public java.util.ArrayList<com.caucho.vfs.Dependency> _caucho_getDependList()
  {
    return _caucho_depends.getDependencies();
  }

  /**
   * Each dependency goes both to the superclass and to the local container, so _caucho_isModified
   * sees it as well.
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
   * The checks run in this order: a destroyed page is always stale, a never-modified page is never
   * stale, a runtime whose version id differs from the constant below is stale, and otherwise the
   * recorded dependencies decide.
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

  public long _caucho_lastModified()
  {
    return 0L;
  }

  /**
   * Marks the page dead before the superclass tears it down, so a staleness check from then on
   * returns true.
   */
  public void destroy()
  {
      _caucho_isDead = true;
      super.destroy();
  }

  public void init(com.caucho.vfs.Path appDir)
    throws javax.servlet.ServletException
  {
    com.caucho.vfs.Path resinHome = com.caucho.server.util.CauchoSystem.getResinHome();

    com.caucho.vfs.MergePath _jsp_mergePath = new com.caucho.vfs.MergePath();
    _jsp_mergePath.addMergePath(appDir);
    _jsp_mergePath.addMergePath(resinHome);

    // Assumes this class was loaded by a DynamicClassLoader; any other loader makes this cast
    // throw ClassCastException.
    com.caucho.loader.DynamicClassLoader _jsp_loader
      = (com.caucho.loader.DynamicClassLoader) getClass().getClassLoader();
    _jsp_mergePath.addClassPath(_jsp_loader.getResourcePathSpecificFirst());

    com.caucho.vfs.Depend _caucho_depend;

    // Each Depend ties a path under the application directory to a recorded value; the source
    // page, the three init pages it draws on and the two tag library descriptors are tracked this
    // way.
    _caucho_depend = new com.caucho.vfs.Depend(appDir.lookup("html/portal/layout/edit/article.jsp"), 8414190475337585019L, false);
    _caucho_depends.add(_caucho_depend);
    _caucho_depend = new com.caucho.vfs.Depend(appDir.lookup("html/portal/layout/edit/init.jsp"), -1211096751104986084L, false);
    _caucho_depends.add(_caucho_depend);
    _caucho_depend = new com.caucho.vfs.Depend(appDir.lookup("html/portal/init.jsp"), -8991222977126190244L, false);
    _caucho_depends.add(_caucho_depend);
    _caucho_depend = new com.caucho.vfs.Depend(appDir.lookup("html/common/init.jsp"), -3022172792939227056L, false);
    _caucho_depends.add(_caucho_depend);
    _caucho_depend = new com.caucho.vfs.Depend(appDir.lookup("html/common/init-ext.jsp"), 3629350725244133673L, false);
    _caucho_depends.add(_caucho_depend);
    _caucho_depend = new com.caucho.vfs.Depend(appDir.lookup("WEB-INF/tld/liferay-theme.tld"), 8128216743649161219L, false);
    _caucho_depends.add(_caucho_depend);
    // ClassDependency entries track the tag classes themselves, so a change to DefineObjectsTag,
    // its extra-info class or InputTag also counts as a change to this page.
    _caucho_depends.add(new com.caucho.make.ClassDependency("com.liferay.taglib.theme.DefineObjectsTag", -4241833970656848088L));
    _caucho_depends.add(new com.caucho.make.ClassDependency("com.liferay.taglib.theme.DefineObjectsTei", -4643900385513026711L));
    _caucho_depend = new com.caucho.vfs.Depend(appDir.lookup("WEB-INF/tld/aui.tld"), -7694475335665422792L, false);
    _caucho_depends.add(_caucho_depend);
    _caucho_depends.add(new com.caucho.make.ClassDependency("com.liferay.taglib.aui.InputTag", -6824607401368016486L));
  }

  /**
   * Caches one instance of each tag used by the page for the span of a single request; each getter
   * builds its tag lazily and returns the same object on later calls.
   */
  static final class TagState {
    private DefineObjectsTag _jsp_defineObjectsTag;
    private com.liferay.taglib.aui.InputTag _jsp_inputTag;
    
    final DefineObjectsTag getDefineObjectsTag(PageContext pageContext, 
                                               javax.servlet.jsp.tagext.JspTag _jsp_parentTag)
      throws Throwable
    {
      if (_jsp_defineObjectsTag == null) {
        _jsp_defineObjectsTag = new DefineObjectsTag();
        _jsp_defineObjectsTag.setPageContext(pageContext);
        // A classic Tag parent is used as is, a SimpleTag parent is wrapped in a TagAdapter so it
        // fits the classic parent type, and anything else, null included, leaves no parent;
        // _jspService always passes null here.
        if (_jsp_parentTag instanceof javax.servlet.jsp.tagext.Tag)
          _jsp_defineObjectsTag.setParent((javax.servlet.jsp.tagext.Tag) _jsp_parentTag);
        else if (_jsp_parentTag instanceof javax.servlet.jsp.tagext.SimpleTag)
          _jsp_defineObjectsTag.setParent(new javax.servlet.jsp.tagext.TagAdapter((javax.servlet.jsp.tagext.SimpleTag) _jsp_parentTag));
        else
          _jsp_defineObjectsTag.setParent(null);
      }
      return _jsp_defineObjectsTag;
    }
    
    final com.liferay.taglib.aui.InputTag getInputTag(PageContext pageContext, 
                                                      javax.servlet.jsp.tagext.JspTag _jsp_parentTag)
      throws Throwable
    {
      if (_jsp_inputTag == null) {
        _jsp_inputTag = new com.liferay.taglib.aui.InputTag();
        _jsp_inputTag.setPageContext(pageContext);
        if (_jsp_parentTag instanceof javax.servlet.jsp.tagext.Tag)
          _jsp_inputTag.setParent((javax.servlet.jsp.tagext.Tag) _jsp_parentTag);
        else if (_jsp_parentTag instanceof javax.servlet.jsp.tagext.SimpleTag)
          _jsp_inputTag.setParent(new javax.servlet.jsp.tagext.TagAdapter((javax.servlet.jsp.tagext.SimpleTag) _jsp_parentTag));
        else
          _jsp_inputTag.setParent(null);
        // These attributes never change between uses, so they are set once at creation; only the
        // value varies per call.
        _jsp_inputTag.setName("TypeSettingsProperties--article-id--");
        _jsp_inputTag.setType("text");
        _jsp_inputTag.setCssClass("lfr-input-text-container");
        _jsp_inputTag.setLabel("web-content-id");
      }
      return _jsp_inputTag;
    }
    
    /**
     * Releases only the tags that were actually created; a request that failed before reaching a
     * tag leaves its field null and skips it.
     */
    void release()
    {
      if (_jsp_defineObjectsTag != null)
        _jsp_defineObjectsTag.release();
      if (_jsp_inputTag != null)
        _jsp_inputTag.release();
    }
  }

  public HashMap<String,java.lang.reflect.Method> _caucho_getFunctionMap()
  {
    return _jsp_functionMap;
  }

  public void caucho_init(ServletConfig config)
  {
    try {
      com.caucho.server.webapp.WebApp webApp
        = (com.caucho.server.webapp.WebApp) config.getServletContext();
      init(config);
      // A negative interval leaves the container's own default check interval in place.
      if (com.caucho.jsp.JspManager.getCheckInterval() >= 0)
        _caucho_depends.setCheckInterval(com.caucho.jsp.JspManager.getCheckInterval());
      _jsp_pageManager = webApp.getJspApplicationContext().getPageManager();
    com.caucho.jsp.TaglibManager manager = webApp.getJspApplicationContext().getTaglibManager();
    // Each call adds the functions of one tag library, identified by its URI, under the given
    // prefix into the shared static map.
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
      // The constructed object is not kept; only its side effects on the web app and this page
      // matter here.
      new com.caucho.jsp.InitPageContextImpl(webApp, this);
    } catch (Exception e) {
      // Any checked or runtime failure during setup is rethrown as a ConfigException, so
      // initialization problems surface as configuration errors.
      throw com.caucho.config.ConfigException.create(e);
    }
  }

  private final static char []_jsp_string1 =
"\n\n\n\n\n\n\n\n\n\n"
.toCharArray();
  private final static char []_jsp_string0 =
"\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n"
.toCharArray();
  /**
   * Written twice during rendering, once after the layout lookup and once after the article id is
   * read.
   */
  private final static char []_jsp_string2 =
"\n\n"
.toCharArray();
}
