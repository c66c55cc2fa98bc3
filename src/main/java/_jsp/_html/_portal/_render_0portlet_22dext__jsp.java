/*
 * Handles a page whose whole body only sets the response content type to text/html. Nothing is
 * written, so the response body is empty. It allocates a page context with no session and no tag
 * state and frees that context afterwards. Its dependency and reload checks work the same way, but
 * the only dependency is the page's own JSP file.
 */
package _jsp._html._portal;

import com.caucho.config.ConfigException;
import com.caucho.jsp.InitPageContextImpl;
import com.caucho.jsp.JavaPage;
import com.caucho.make.DependencyContainer;
import com.caucho.vfs.Depend;
import com.caucho.vfs.Dependency;
import com.caucho.vfs.PersistentDependency;

import java.util.ArrayList;

public class _render_0portlet_22dext__jsp extends JavaPage
{
  private static final java.util.HashMap<String,java.lang.reflect.Method> _caucho_function_map
    = new java.util.HashMap<String,java.lang.reflect.Method>();
  private boolean _caucho_isDead;
  private boolean _caucho_isNotModified;
  private com.caucho.jsp.PageManager _caucho_pageManager;
  /**
   * Unlike a page that calls getSession(true), this one allocates its page context with a null
   * session and never creates one.
   */
  public void _jspService(javax.servlet.http.HttpServletRequest request,
                          javax.servlet.http.HttpServletResponse response)
    throws java.io.IOException, javax.servlet.ServletException
  {
    com.caucho.server.webapp.WebApp webApp = _caucho_getApplication();
    com.caucho.jsp.PageContextImpl pageContext = _caucho_pageManager.allocatePageContext(this, webApp, request, response, null, null, 8192, true, false);
    // The body uses no tags, so null is passed through and the finally block has nothing to
    // release except the page context.
    TagState _caucho_state = null;
    try {
      _jspService(request, response, pageContext, webApp, _caucho_state);
    } catch (Throwable e) {
      pageContext.handlePageException(e);
      return;
    } finally {
      _caucho_pageManager.freePageContext(pageContext);
    }
  }
  private void _jspService(javax.servlet.http.HttpServletRequest request,
                           javax.servlet.http.HttpServletResponse response,
                           com.caucho.jsp.PageContextImpl pageContext,
                           javax.servlet.ServletContext application,
                           TagState _caucho_state)
    throws Throwable
  {
    // The writer is fetched but never written to, so the buffered body stays empty.
    pageContext.getOut();
    pageContext.getELContext();
    response.setContentType("text/html");
  }

  private DependencyContainer _caucho_depends = new DependencyContainer();

  public ArrayList<Dependency> _caucho_getDependList()
  {
    return _caucho_depends.getDependencies();
  }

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
   * The checks run in the same order as usual: a destroyed page reports modified, a never-modified
   * page reports unmodified, a different runtime version id reports modified, and after that the
   * single file dependency is checked.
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
   * Always returns zero.
   */
  public long _caucho_lastModified()
  {
    return 0;
  }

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

    Depend depend;
    // Only the page's own source file is tracked, so editing any other file does not make this
    // page report modified.
    depend = new Depend(appDir.lookup("html/portal/render_portlet-ext.jsp"), 3629350725244133673L, false);
    _caucho_depends.add(depend);
  }

  /**
   * Has no fields, and release does nothing.
   */
  static final class TagState {
    void release()
    {
    }
  }

  public java.util.HashMap<String,java.lang.reflect.Method> _caucho_getFunctionMap()
  {
    return _caucho_function_map;
  }

  public void caucho_init(javax.servlet.ServletConfig config)
  {
    try {
      com.caucho.server.webapp.WebApp webApp = (com.caucho.server.webapp.WebApp) config.getServletContext();
      init(config);
      if (com.caucho.jsp.JspManager.getCheckInterval() >= 0)
        _caucho_depends.setCheckInterval(com.caucho.jsp.JspManager.getCheckInterval());
      _caucho_pageManager = webApp.getJspApplicationContext().getPageManager();
      // The result is thrown away and no prefixes are registered, so _caucho_function_map stays
      // empty for this page.
      webApp.getJspApplicationContext().getTaglibManager();
      new InitPageContextImpl(webApp, this);
    } catch (Exception e) {
      throw ConfigException.create(e);
    }
  }
}
