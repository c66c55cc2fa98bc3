/*
 * Serves the theme init page: each request creates or joins an HTTP session, borrows a pooled page
 * context bound to it, and writes fixed runs of newlines around the start of one liferay-theme
 * defineObjects tag. A per-request TagState builds that tag lazily, and the finally block releases
 * it before returning the context. caucho_init must run before requests: it fetches the page
 * manager, applies the dependency check interval and fills the static function map for each
 * tag-library prefix it lists. init(Path) registers four source files and two tag classes as
 * dependencies, which _caucho_isModified consults after its dead, never-modified and version
 * tests.
 */
package _jsp._html._common._themes;

import com.caucho.jsp.JavaPage;
import com.caucho.jsp.PageContextImpl;
import com.caucho.jsp.PageManager;
import com.caucho.jsp.TaglibManager;
import com.caucho.make.DependencyContainer;
import com.caucho.server.util.CauchoSystem;
import com.caucho.server.webapp.WebApp;
import com.caucho.vfs.Depend;
import com.caucho.vfs.Dependency;
import com.caucho.vfs.Path;
import com.caucho.vfs.PersistentDependency;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.SimpleTag;
import javax.servlet.jsp.tagext.Tag;
import javax.servlet.jsp.tagext.TagAdapter;

public class _init__jsp extends JavaPage
{
  /**
   * Static and shared by every instance; it starts empty and is populated only by the
   * addTaglibFunctions calls in caucho_init.
   */
  private static final HashMap<String,Method> _jsp_functionMap =
    new HashMap<String,Method>();
  
  private boolean _caucho_isDead;
  private boolean _caucho_isNotModified;
  private PageManager _jsp_pageManager;

  public void _jspService(HttpServletRequest request,
                          HttpServletResponse response)
    throws java.io.IOException, ServletException
  {
    // Passing true creates a session when none exists, so every request to this page ends up with
    // one; it is then bound into the page context.
    HttpSession session = request.getSession(true);
    WebApp webApp = _caucho_getApplication();
    PageContextImpl pageContext = _jsp_pageManager.allocatePageContext(this, webApp, request, response, null, session, 8192, true, false);
    // A fresh TagState per request keeps the tag instance from being shared between concurrent
    // requests.
    TagState _jsp_tagState = new TagState();

    try {
      _jspService(request, response, pageContext, webApp, session, _jsp_tagState);
    } catch (Throwable _jsp_e) {
      pageContext.handlePageException(_jsp_e);
    } finally {
      // The tag is released before the context is freed, while the page context it was given is
      // still valid.
      _jsp_tagState.release();
      _jsp_pageManager.freePageContext(pageContext);
    }
  }

  private void _jspService(HttpServletRequest request,
                           HttpServletResponse response,
                           PageContextImpl pageContext,
                           final ServletContext application,
                           HttpSession session,
                           TagState _jsp_tagState)
    throws Throwable
  {
    final javax.servlet.jsp.JspWriter out = pageContext.getOut();
    pageContext.getELContext();
    final javax.servlet.jsp.tagext.JspTag _jsp_parent_tag = null;

    // Unlike a bare text/html type, this declares UTF-8 so the writer and the client agree on the
    // encoding.
    response.setContentType("text/html; charset=UTF-8");
    
    { out.write(_jsp_string0, 0, _jsp_string0.length); }
     
    // liferay-theme:defineObjects
    _jsp_tagState.get_jsp_DefineObjectsTag_0(pageContext, _jsp_parent_tag).doStartTag();
    
    out.write(_jsp_string1, 0, _jsp_string1.length);
  
  }

  /**
   * Fixed template text held as char arrays so each request writes them without building new
   * strings.
   */
  private static final char []_jsp_string0;
  private static final char []_jsp_string1;
  static {
    // Both arrays contain only newline characters, so the page's visible output is whitespace plus
    // whatever the tag writes.
    _jsp_string0 = "\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n".toCharArray();
    _jsp_string1 = "\n\n\n\n\n\n".toCharArray();
  }

  /**
   * Holds the Depend and ClassDependency entries registered by init and any added via
   * _caucho_addDepend.
   */
  private DependencyContainer _caucho_depends = new DependencyContainer();

  public ArrayList<Dependency> _caucho_getDependList()
  {
    return _caucho_depends.getDependencies();
  }

  public void _caucho_addDepend(PersistentDependency depend)
  {
    // Added to both the superclass and the local container so that _caucho_isModified sees
    // externally added dependencies too.
    super._caucho_addDepend(depend);
    _caucho_depends.add(depend);
  }

  protected void _caucho_setNeverModified(boolean isNotModified)
  {
    _caucho_isNotModified = true;
  }
  
  public boolean _caucho_isModified()
  {
    // A destroyed page always reports modified, even if it was marked never-modified, because this
    // test comes first.
    if (_caucho_isDead)
      return true;
    
    if (_caucho_isNotModified)
      return false;
    
    // A runtime whose version id differs from this constant makes the page stale regardless of its
    // files.
    if (com.caucho.server.util.CauchoSystem.getVersionId()
        != 516923625575712947L) {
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

  public void init(Path appDir)
    throws ServletException
  {
    Path resinHome = CauchoSystem.getResinHome();
    com.caucho.vfs.MergePath mergePath = new com.caucho.vfs.MergePath();
    mergePath.addMergePath(appDir);
    mergePath.addMergePath(resinHome);
    
    mergePath.addClassPath(((com.caucho.loader.DynamicClassLoader) getClass().getClassLoader()).getResourcePathSpecificFirst());

    Depend depend;
    
    // The four file dependencies are the theme init page, the shared init page, its extension page
    // and the theme tag library descriptor, each resolved against the application directory.
    depend = new Depend(appDir.lookup("html/common/themes/init.jsp"),
                        -5510451248183351636L, false);
    _caucho_depends.add(depend);
    depend = new Depend(appDir.lookup("html/common/init.jsp"),
                        -3022172792939227056L, false);
    _caucho_depends.add(depend);
    depend = new Depend(appDir.lookup("html/common/init-ext.jsp"),
                        3629350725244133673L, false);
    _caucho_depends.add(depend);
    depend = new Depend(appDir.lookup("WEB-INF/tld/liferay-theme.tld"),
                        8128216743649161219L, false);
    _caucho_depends.add(depend);

    // Class dependencies make the page stale when either theme tag class changes, not just when a
    // source file does.
    _caucho_depends.add(new com.caucho.make.ClassDependency("com.liferay.taglib.theme.DefineObjectsTag", -4241833970656848088L));
    _caucho_depends.add(new com.caucho.make.ClassDependency("com.liferay.taglib.theme.DefineObjectsTei", -4643900385513026711L));
  }
  
  /**
   * Holds per-request tag instances; release must be called once the request is done, which the
   * finally block in _jspService does.
   */
  static final class TagState {
  
      private com.liferay.taglib.theme.DefineObjectsTag _jsp_DefineObjectsTag_0;
  
  /**
   * On the first call it builds the tag, binds it to the page context and sets its parent; later
   * calls in the same request return the same instance without resetting either.
   */
  final com.liferay.taglib.theme.DefineObjectsTag get_jsp_DefineObjectsTag_0(PageContext pageContext, javax.servlet.jsp.tagext.JspTag _jsp_parent_tag)
    throws Throwable
  {
    if (_jsp_DefineObjectsTag_0 == null) {
      _jsp_DefineObjectsTag_0 = new com.liferay.taglib.theme.DefineObjectsTag();
      _jsp_DefineObjectsTag_0.setPageContext(pageContext);
      
      // A classic Tag parent is used as is, a SimpleTag parent is wrapped in a TagAdapter so it
      // fits setParent, and anything else, including the null parent passed here, gives no parent.
      if (_jsp_parent_tag instanceof Tag)
        _jsp_DefineObjectsTag_0.setParent((Tag) _jsp_parent_tag);
      else if (_jsp_parent_tag instanceof SimpleTag)
        _jsp_DefineObjectsTag_0.setParent(new TagAdapter((SimpleTag) _jsp_parent_tag));
      else
        _jsp_DefineObjectsTag_0.setParent(null);
    }
  
    return _jsp_DefineObjectsTag_0;
  }
  
    void release()
    {
        // The null check covers requests that failed before the tag was first requested.
        if (_jsp_DefineObjectsTag_0 != null)
      _jsp_DefineObjectsTag_0.release();
  }
  }
  
  public HashMap<String,Method> _caucho_getFunctionMap()
  {
    return _jsp_functionMap;
  }

  public void caucho_init(ServletConfig config)
  {
    try {
      com.caucho.server.webapp.WebApp webApp
  	= (com.caucho.server.webapp.WebApp) config.getServletContext();
      init(config);
      // A negative interval leaves the container's default check interval in place.
      if (com.caucho.jsp.JspManager.getCheckInterval() >= 0)
        _caucho_depends.setCheckInterval(com.caucho.jsp.JspManager.getCheckInterval());
  
      _jsp_pageManager = webApp.getJspApplicationContext().getPageManager();
  
      // Each addTaglibFunctions call registers the functions of one tag library under its prefix,
      // so EL expressions such as fn: calls resolve through the shared map.
      TaglibManager taglibManager
	= webApp.getJspApplicationContext().getTaglibManager();
  
      taglibManager.addTaglibFunctions(_jsp_functionMap,
  				     "display",
  				     "http://displaytag.sf.net");
      taglibManager.addTaglibFunctions(_jsp_functionMap,
  				     "c",
  				     "http://java.sun.com/jsp/jstl/core");
      taglibManager.addTaglibFunctions(_jsp_functionMap,
  				     "fmt",
  				     "http://java.sun.com/jsp/jstl/fmt");
      taglibManager.addTaglibFunctions(_jsp_functionMap,
  				     "fn",
  				     "http://java.sun.com/jsp/jstl/functions");
      taglibManager.addTaglibFunctions(_jsp_functionMap,
  				     "sql",
  				     "http://java.sun.com/jsp/jstl/sql");
      taglibManager.addTaglibFunctions(_jsp_functionMap,
  				     "x",
  				     "http://java.sun.com/jsp/jstl/xml");
      taglibManager.addTaglibFunctions(_jsp_functionMap,
  				     "portlet",
  				     "http://java.sun.com/portlet_2_0");
      taglibManager.addTaglibFunctions(_jsp_functionMap,
  				     "aui",
  				     "http://liferay.com/tld/aui");
      taglibManager.addTaglibFunctions(_jsp_functionMap,
  				     "liferay-ddm",
  				     "http://liferay.com/tld/ddm");
      taglibManager.addTaglibFunctions(_jsp_functionMap,
  				     "liferay-portlet",
  				     "http://liferay.com/tld/portlet");
      taglibManager.addTaglibFunctions(_jsp_functionMap,
  				     "liferay-security",
  				     "http://liferay.com/tld/security");
      taglibManager.addTaglibFunctions(_jsp_functionMap,
  				     "liferay-theme",
  				     "http://liferay.com/tld/theme");
      taglibManager.addTaglibFunctions(_jsp_functionMap,
  				     "liferay-ui",
  				     "http://liferay.com/tld/ui");
      taglibManager.addTaglibFunctions(_jsp_functionMap,
  				     "liferay-util",
  				     "http://liferay.com/tld/util");
      taglibManager.addTaglibFunctions(_jsp_functionMap,
  				     "bean",
  				     "http://struts.apache.org/tags-bean");
      taglibManager.addTaglibFunctions(_jsp_functionMap,
  				     "bean-el",
  				     "http://struts.apache.org/tags-bean-el");
      taglibManager.addTaglibFunctions(_jsp_functionMap,
  				     "html",
  				     "http://struts.apache.org/tags-html");
      taglibManager.addTaglibFunctions(_jsp_functionMap,
  				     "html-el",
  				     "http://struts.apache.org/tags-html-el");
      taglibManager.addTaglibFunctions(_jsp_functionMap,
  				     "logic",
  				     "http://struts.apache.org/tags-logic");
      taglibManager.addTaglibFunctions(_jsp_functionMap,
  				     "logic-el",
  				     "http://struts.apache.org/tags-logic-el");
      taglibManager.addTaglibFunctions(_jsp_functionMap,
  				     "nested",
  				     "http://struts.apache.org/tags-nested");
  
      
      // Built only after the page manager and function map are ready, so that it sees a fully
      // configured page.
      new com.caucho.jsp.InitPageContextImpl(webApp, this);
      
    } catch (Exception e) {
      // Any exception during setup is wrapped by ConfigException.create and rethrown instead of
      // leaving the page partly initialised without notice.
      throw com.caucho.config.ConfigException.create(e);
    }
  }

}
