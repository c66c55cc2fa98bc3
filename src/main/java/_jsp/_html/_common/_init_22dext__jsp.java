/*
 * Serves a page that produces no body: each request only allocates a page context, sets the
 * content type and frees the context. The session slot of allocatePageContext gets null, and the
 * TagState passed on is null with no release step. caucho_init must run first to set pageManager.
 * init registers one file dependency, which, together with the version check, drives
 * _caucho_isModified.
 */
package _jsp._html._common;

import com.caucho.config.ConfigException;
import com.caucho.jsp.InitPageContextImpl;
import com.caucho.jsp.JspManager;
import com.caucho.jsp.PageContextImpl;
import com.caucho.jsp.PageManager;
import com.caucho.loader.DynamicClassLoader;
import com.caucho.make.DependencyContainer;
import com.caucho.server.util.CauchoSystem;
import com.caucho.server.webapp.WebApp;
import com.caucho.vfs.Depend;
import com.caucho.vfs.Dependency;
import com.caucho.vfs.PersistentDependency;

import javax.servlet.ServletConfig;

public class _init_22dext__jsp extends com.caucho.jsp.JavaPage
{
  /**
   * Shared by all instances; caucho_init adds nothing to it, so _caucho_getFunctionMap returns
   * whatever other code has put there.
   */
  private static final java.util.HashMap<String,java.lang.reflect.Method> functionMap = new java.util.HashMap<String,java.lang.reflect.Method>();
  private       boolean isDead;
  private       boolean isNotModified;
  private PageManager pageManager;
  
  public void _jspService(javax.servlet.http.HttpServletRequest request,
		javax.servlet.http.HttpServletResponse response)
    throws java.io.IOException, javax.servlet.ServletException
  {
    WebApp application = _caucho_getApplication();
    // Null goes in the session slot, and no request.getSession call is made anywhere in this page.
    PageContextImpl pageContext =
      pageManager.allocatePageContext(this, application, request, response, null, null, 8192, true, false);

    // No tags are used, so the state stays null and the finally block has nothing to release.
    TagState _jsp_state = null;

    try {
      _jspService(request, response, pageContext,
		  application, _jsp_state);
    } catch (Throwable e) {
      pageContext.handlePageException(e);
    } finally {
      pageManager.freePageContext(pageContext);
    }
  }

  private void _jspService(javax.servlet.http.HttpServletRequest request,
		javax.servlet.http.HttpServletResponse response, PageContextImpl pageContext,
		final javax.servlet.ServletContext application,
		TagState _jsp_state)
    throws Throwable
  {
    // The writer and EL context are fetched but nothing is written, so the response carries only
    // the content type.
    pageContext.getOut();
    pageContext.getELContext();

    response.setContentType("text/html");
  }
  
  private DependencyContainer depends = new DependencyContainer();

  public java.util.ArrayList<Dependency> _caucho_getDependList()
  {
    return depends.getDependencies();
  }

  public void _caucho_addDepend(PersistentDependency depend)
  {
    super._caucho_addDepend(depend);
    depends.add(depend);
  }

  protected void _caucho_setNeverModified(boolean isNotModified)
  {
    this.isNotModified = true;
  }

  /**
   * A destroyed page is stale, and a never-modified page is not. A version id mismatch makes the
   * page stale; otherwise the single recorded dependency decides.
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
    isDead = true;
    super.destroy();
  }

  /**
   * Only one file is tracked, paired with a fixed constant; no class dependencies are added here.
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
		_caucho_depend = new Depend(appDir.lookup("html/common/init-ext.jsp"), 3629350725244133673L, false);
		depends.add(_caucho_depend);
  }

  static final class TagState {
    void release()
    {
    }
  }
  public java.util.HashMap<String,java.lang.reflect.Method> _caucho_getFunctionMap()
  {
    return functionMap;
  }

  /**
   * Sets pageManager, which _jspService dereferences, so it must run before the first request; any
   * failure is rethrown via ConfigException.create.
   */
  public void caucho_init(ServletConfig config)
  {
    try {
      WebApp webApp = (WebApp) config.getServletContext();
      init(config);
      if (JspManager.getCheckInterval() >= 0)
        depends.setCheckInterval(JspManager.getCheckInterval());
      pageManager = webApp.getJspApplicationContext().getPageManager();
      webApp.getJspApplicationContext().getTaglibManager();

      new InitPageContextImpl(webApp, this);
    } catch (Exception e) {
      throw ConfigException.create(e);
    }
  }
}
