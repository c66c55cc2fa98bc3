/*
 * Serves the bottom-ext page: each request borrows a pooled page context, sets the response type
 * to text/html, writes no body and hands the context back. caucho_init must run before any
 * request, because it fetches the page manager that _jspService uses to allocate and free contexts
 * and applies the dependency check interval. init(Path) registers the page's source file so that
 * _caucho_isModified can report staleness. The dead flag set by destroy and the never-modified
 * flag both decide that check before the version and file tests run.
 */
package _jsp._html._common._themes;

import com.caucho.jsp.JavaPage;
import com.caucho.jsp.PageContextImpl;
import com.caucho.jsp.PageManager;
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

public class _bottom_22dext__jsp extends JavaPage
{
  /**
   * Static, so one map is shared by every instance; _caucho_getFunctionMap returns it, and nothing
   * in this class adds entries, so it stays empty.
   */
  private static final HashMap<String,Method> _jsp_functionMap =
    new HashMap<String,Method>();
  
  private boolean _caucho_isDead;
  private boolean _caucho_isNotModified;
  /**
   * Null until caucho_init assigns it, so a request served before initialisation fails at
   * allocatePageContext.
   */
  private PageManager _jsp_pageManager;

  public void _jspService(HttpServletRequest request,
                          HttpServletResponse response)
    throws java.io.IOException, ServletException
  {
    WebApp webApp = _caucho_getApplication();
    // The session argument is null and no session is requested, so this page neither creates nor
    // joins an HTTP session.
    PageContextImpl pageContext = _jsp_pageManager.allocatePageContext(this, webApp, request, response, null, null, 8192, true, false);
    TagState _jsp_tagState = null;

    try {
      _jspService(request, response, pageContext, webApp, _jsp_tagState);
    } catch (Throwable _jsp_e) {
      // Every Throwable, including errors, is routed to the page context's exception handling
      // instead of escaping the servlet call.
      pageContext.handlePageException(_jsp_e);
    } finally {
      // Runs on both success and failure, so each allocated context is returned to the page
      // manager exactly once.
      _jsp_pageManager.freePageContext(pageContext);
    }
  }

  private void _jspService(HttpServletRequest request,
                           HttpServletResponse response,
                           PageContextImpl pageContext,
                           final ServletContext application,
                           TagState _jsp_tagState)
    throws Throwable
  {
    pageContext.getOut();
    pageContext.getELContext();

    response.setContentType("text/html");
  }
  


  /**
   * Holds the source-file Depend added by init plus anything passed to _caucho_addDepend;
   * _caucho_isModified delegates its last test to this container.
   */
  private DependencyContainer _caucho_depends = new DependencyContainer();

  public ArrayList<Dependency> _caucho_getDependList()
  {
    return _caucho_depends.getDependencies();
  }

  public void _caucho_addDepend(PersistentDependency depend)
  {
    // Registers with both the superclass and the local container, so the local staleness check
    // also sees dependencies added from outside.
    super._caucho_addDepend(depend);
    _caucho_depends.add(depend);
  }

  protected void _caucho_setNeverModified(boolean isNotModified)
  {
    _caucho_isNotModified = true;
  }
  
  /**
   * The order of the tests matters: a destroyed page reports modified even if it was marked
   * never-modified, and the never-modified flag in turn skips both the version and file checks.
   */
  public boolean _caucho_isModified()
  {
    if (_caucho_isDead)
      return true;
    
    if (_caucho_isNotModified)
      return false;
    
    // Any runtime whose version id differs from this constant marks the page stale whatever the
    // state of its files.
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
    
    // The lookup is relative to the application directory, so the dependency follows wherever the
    // web app is deployed.
    depend = new Depend(appDir.lookup("html/common/themes/bottom-ext.jsp"),
                        3629350725244133673L, false);
    _caucho_depends.add(depend);
  }
  
  /**
   * Has no tag fields; _jspService passes null for it because this page uses no tags.
   */
  static final class TagState {
  



    void release()
    {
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
      // A negative interval leaves the container's own check interval unchanged.
      if (com.caucho.jsp.JspManager.getCheckInterval() >= 0)
        _caucho_depends.setCheckInterval(com.caucho.jsp.JspManager.getCheckInterval());
  
      _jsp_pageManager = webApp.getJspApplicationContext().getPageManager();
  
      webApp.getJspApplicationContext().getTaglibManager();
  
      
      new com.caucho.jsp.InitPageContextImpl(webApp, this);
      
    } catch (Exception e) {
      // Any checked or unchecked exception from initialisation is wrapped by
      // ConfigException.create and rethrown, so a failed init does not leave the page
      // half-configured silently.
      throw com.caucho.config.ConfigException.create(e);
    }
  }

}
