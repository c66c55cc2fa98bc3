/*
 * Serves a page that writes a run of newlines as UTF-8 text/html, runs a theme define-objects tag
 * once, then writes six more newlines. The public _jspService borrows a page context from the page
 * manager and passes it, with a fresh TagState, to the private _jspService; the finally block then
 * releases the tags and frees the context, even when rendering throws. caucho_init has to run
 * before any request, because it sets the page manager that _jspService uses. init records the
 * files and classes that _caucho_isModified checks for staleness.
 */
package _jsp._html._portal;

import com.caucho.jsp.JavaPage;
import com.caucho.jsp.PageContextImpl;
import com.caucho.make.ClassDependency;
import com.caucho.make.DependencyContainer;
import com.caucho.server.util.CauchoSystem;
import com.caucho.server.webapp.WebApp;
import com.caucho.vfs.Depend;
import com.caucho.vfs.Dependency;
import com.caucho.vfs.Path;
import com.caucho.vfs.PersistentDependency;
import com.liferay.taglib.theme.DefineObjectsTag;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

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

public class _init__jsp extends JavaPage
{
  /**
   * Static, so every instance of this page shares one map; caucho_init passes it to the taglib
   * manager for each prefix, and _caucho_getFunctionMap returns it.
   */
  private static final HashMap<String,Method> _caucho_functionMap
    = new java.util.HashMap<String,Method>();


  /**
   * Set only by destroy; once true, _caucho_isModified returns true whatever the dependencies say.
   */
  private boolean _caucho_isDead;
  private boolean _caucho_isNotModified;
  /**
   * Null until caucho_init runs, so a request served before that fails at allocatePageContext.
   */
  private com.caucho.jsp.PageManager _caucho_pageManager;

  public _init__jsp()
  {
  }

  public void
    _jspService(HttpServletRequest request,
                HttpServletResponse response)
    throws IOException, ServletException
  {
    // Passing true creates a session when the request has none, so every request to this page ends
    // up with a session.
    HttpSession session = request.getSession(true);
    WebApp _caucho_app = _caucho_getApplication();

    // The context comes from the page manager with an 8192-character buffer and must be handed
    // back through freePageContext, which the finally block does on every path.
    PageContextImpl pageContext = _caucho_pageManager.allocatePageContext(this, _caucho_app, request,
                          response, null, session, 8192, true, false);
    // A new TagState per request keeps tag instances from being shared between concurrent
    // requests.
    TagState _caucho_tagState = new TagState();
    
    try {
      // Any Throwable from rendering, errors included, is passed to handlePageException rather
      // than rethrown here.
      _jspService(request, response, pageContext, _caucho_app, session, _caucho_tagState);
    } catch (Throwable _caucho_e) {
      pageContext.handlePageException(_caucho_e);
    } finally {
      // Tags are released before the page context they were bound to is returned to the manager.
      _caucho_tagState.release();
      _caucho_pageManager.freePageContext(pageContext);
    }
  }

  private void _jspService(HttpServletRequest request, HttpServletResponse response, PageContextImpl pageContext, ServletContext application, HttpSession session, TagState _caucho_tagState)
    throws Throwable
  {
    final JspWriter out = pageContext.getOut();
    pageContext.getELContext();
    JspTag _jsp_parent_tag = null;

    // Set before anything is written so that the UTF-8 charset applies to the whole response.
    response.setContentType("text/html; charset=UTF-8");

    out.write(_caucho_text_0, 0, _caucho_text_0.length);
    {
      // The parent is null, so the tag gets no parent; only doStartTag is called, and its return
      // value is ignored.
      _caucho_tagState.getDefineObjectsTag(pageContext, _jsp_parent_tag).doStartTag();
    }
    out.write(_caucho_text_1, 0, _caucho_text_1.length);
  }

  /**
   * Holds the dependencies added in init and through _caucho_addDepend; _caucho_isModified checks
   * it last.
   */
  private DependencyContainer _caucho_depends = new DependencyContainer();
  public ArrayList<Dependency> _caucho_getDependList()
  {
    return _caucho_depends.getDependencies();
  }

  /**
   * Registers the dependency with the superclass and also in the local container, so it affects
   * this class's _caucho_isModified too.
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
   * The checks run in a fixed order: destroyed means stale, marked never-modified means fresh, a
   * runtime version mismatch means stale, and only then are files and classes checked. For
   * example, after destroy this returns true even when _caucho_isNotModified is set.
   */
  public boolean _caucho_isModified()
  {
    if (_caucho_isDead)
      return true;

    if (_caucho_isNotModified)
      return false;

    // Any difference between the runtime's version id and the constant compiled into this class
    // marks the page stale without looking at any files.
    if (CauchoSystem.getVersionId() != 516923625575712947L)
      return true;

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

  public void init(com.caucho.vfs.Path appDir)
    throws javax.servlet.ServletException
  {
    // The search path is appDir first, then the server home, then the class loader's resource
    // path.
    Path resinHome = com.caucho.server.util.CauchoSystem.getResinHome();
    com.caucho.vfs.MergePath mergePath = new com.caucho.vfs.MergePath();
    mergePath.addMergePath(appDir);
    mergePath.addMergePath(resinHome);
    
    com.caucho.loader.DynamicClassLoader loader;
    // The cast requires this class to have been loaded by a DynamicClassLoader; any other loader
    // throws ClassCastException here.
    loader = (com.caucho.loader.DynamicClassLoader) getClass().getClassLoader();
    
    String resourcePath = loader.getResourcePathSpecificFirst();
      
    mergePath.addClassPath(resourcePath);

    Depend depend;
    // Paths resolve against appDir: this page, the two pages it draws in and the theme tag library
    // descriptor, followed by the two theme tag classes, so a change to any of them makes the page
    // stale.
    depend = new com.caucho.vfs.Depend(appDir.lookup("html/portal/init.jsp"), -8991222977126190244L, false);
    _caucho_depends.add(depend);
    depend = new com.caucho.vfs.Depend(appDir.lookup("html/common/init.jsp"), -3022172792939227056L, false);
    _caucho_depends.add(depend);
    depend = new com.caucho.vfs.Depend(appDir.lookup("html/common/init-ext.jsp"), 3629350725244133673L, false);
    _caucho_depends.add(depend);
    depend = new com.caucho.vfs.Depend(appDir.lookup("WEB-INF/tld/liferay-theme.tld"), 8128216743649161219L, false);
    _caucho_depends.add(depend);
    _caucho_depends.add(new ClassDependency("com.liferay.taglib.theme.DefineObjectsTag", -4241833970656848088L));
    _caucho_depends.add(new ClassDependency("com.liferay.taglib.theme.DefineObjectsTei", -4643900385513026711L));
  }

  /**
   * Holds at most one instance of each tag the page uses; each is created on first request and
   * bound to the page context and parent passed at that moment.
   */
  final static class TagState
  {
    private DefineObjectsTag _jsp_tag0;
    final DefineObjectsTag getDefineObjectsTag(PageContext pageContext, JspTag parent)
      throws Throwable
    {
      // Only the first call configures the tag; later calls return the same instance and ignore
      // their arguments.
      if (_jsp_tag0 == null) {
        _jsp_tag0 = new DefineObjectsTag();
        _jsp_tag0.setPageContext(pageContext);
        // A Tag parent is set directly, a SimpleTag parent is wrapped in a TagAdapter because
        // setParent takes a Tag, and anything else, null included, leaves the tag with no parent.
        if (parent instanceof Tag)
          _jsp_tag0.setParent((Tag) parent);
        else if (parent instanceof SimpleTag)
          _jsp_tag0.setParent(new TagAdapter((SimpleTag) parent));
        else
          _jsp_tag0.setParent(null);
      }
      return _jsp_tag0;
    }

    void release()
    {
      // A tag that was never fetched during the request is still null and is skipped.
      if (_jsp_tag0 != null)
        _jsp_tag0.release();
    }
  }

  public HashMap<String,Method> _caucho_getFunctionMap()
  {
    return _caucho_functionMap;
  }

  /**
   * Steps run in this order: init(config), the dependency check interval (copied only when
   * JspManager's interval is zero or more), the page manager, the taglib functions by prefix and
   * URI, and an InitPageContextImpl for this page. Any exception is rethrown as a ConfigException.
   */
  public void caucho_init(ServletConfig config)
  {
    try {
      // The servlet context has to be the server's WebApp; if it is not, the ClassCastException is
      // wrapped by the catch below.
      com.caucho.server.webapp.WebApp webApp = (com.caucho.server.webapp.WebApp) config.getServletContext();
      init(config);
      if (com.caucho.jsp.JspManager.getCheckInterval() >= 0)
        _caucho_depends.setCheckInterval(com.caucho.jsp.JspManager.getCheckInterval());
      _caucho_pageManager = webApp.getJspApplicationContext().getPageManager();
      com.caucho.jsp.TaglibManager manager = webApp.getJspApplicationContext().getTaglibManager();
      // Each call passes the shared static map with one prefix and its tag library URI; because
      // the map is static, every instance's caucho_init works on the same map.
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
      new com.caucho.jsp.InitPageContextImpl(webApp, this);
    } catch (Exception e) {
      throw com.caucho.config.ConfigException.create(e);
    }
  }

  private final static char []_caucho_text_0;
  private final static char []_caucho_text_1;
  static {
    // _caucho_text_0 is written before the tag and _caucho_text_1 after it; both hold only
    // newlines, so the page contributes no markup of its own.
    _caucho_text_0 =
      "\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n".toCharArray();
    _caucho_text_1 =
      "\n\n\n\n\n\n".toCharArray();
  }
}
