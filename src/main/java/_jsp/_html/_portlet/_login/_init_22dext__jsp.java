/*
 * Serves a page whose body writes no text: each request borrows a page context from the page
 * manager, sets the content type to text/html and hands the context back in a finally block.
 * caucho_init must run first, since it stores the page manager that _jspService draws from and
 * applies the global check interval to the dependency container. init(Path) records the source
 * page as a dependency. _caucho_isModified weighs the destroyed flag, the never-modified flag, a
 * server version check and that container to decide whether the page is stale.
 */
package _jsp._html._portlet._login;

import com.caucho.jsp.JavaPage;
import com.caucho.jsp.PageContextImpl;
import com.caucho.jsp.PageManager;
import com.caucho.loader.DynamicClassLoader;
import com.caucho.server.util.CauchoSystem;
import com.caucho.vfs.Dependency;
import com.caucho.vfs.Path;
import com.caucho.vfs.PersistentDependency;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.HashMap;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

@SuppressWarnings("serial")
public class _init_22dext__jsp extends JavaPage {
    /**
     * Stays empty, as caucho_init registers no taglib functions; _caucho_getFunctionMap hands out
     * this shared static map itself.
     */
    private final static HashMap<String,Method> functionMap = new HashMap<String,Method>();

    private boolean _caucho_isDead;
    private boolean _caucho_isNotModified;

    /**
     * Holds no tags, so release does nothing; _jspService passes null rather than an instance, and
     * nothing dereferences it.
     */
    static final class TagState {
        void
        release()
        {
        }
    }

    public _init_22dext__jsp()
    {
    }

    public HashMap<String,Method>
    _caucho_getFunctionMap()
    {
        return functionMap;
    }

    private PageManager pageManager;

    public void
    caucho_init(ServletConfig config)
    {
        try {
            com.caucho.server.webapp.WebApp webApp
                = (com.caucho.server.webapp.WebApp) config.getServletContext();
            init(config);
            // A negative global interval leaves the container's own interval in place; zero or
            // more overrides it.
            if (com.caucho.jsp.JspManager.getCheckInterval() >= 0)
                _caucho_depends.setCheckInterval(com.caucho.jsp.JspManager.getCheckInterval());

            pageManager = webApp.getJspApplicationContext().getPageManager();

            webApp.getJspApplicationContext().getTaglibManager();

            new com.caucho.jsp.InitPageContextImpl(webApp, this);
        } catch (Exception e) {
            // Any failure during setup, including the WebApp cast, surfaces as a ConfigException
            // instead of a checked exception.
            throw com.caucho.config.ConfigException.create(e);
        }
    }

    public void
    _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException
    {
        com.caucho.server.webapp.WebApp webApp
            = _caucho_getApplication();
        PageContextImpl pageContext =
            pageManager.allocatePageContext(this, webApp, request, response,
                null, null, 8192, true,
                false);
        final TagState _jsp_state = null;

        try {
            _jspService(request, response, pageContext, webApp, _jsp_state);
        } catch (Throwable e) {
            pageContext.handlePageException(e);
        } finally {
            // Runs on success and failure alike, so the pooled context goes back even when
            // handlePageException throws.
            pageManager.freePageContext(pageContext);
        }
    }

    private void
    _jspService(final HttpServletRequest request,
                       final HttpServletResponse response,
                       final PageContextImpl pageContext,
                       final javax.servlet.ServletContext application,
                       final TagState _jsp_state)
        throws Throwable
    {
        pageContext.getOut();
        pageContext.getELContext();
        response.setContentType("text/html");
    }

    private com.caucho.make.DependencyContainer _caucho_depends = new com.caucho.make.DependencyContainer();

    public java.util.ArrayList<Dependency> _caucho_getDependList()
    {
        return _caucho_depends.getDependencies();
    }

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
     * Checks run in priority order: a destroyed page is always stale, a never-modified page is
     * not, a server whose version id differs from the fixed constant forces a reload, and only
     * then do the recorded dependencies decide.
     */
    public boolean _caucho_isModified()
    {
        if (_caucho_isDead)
            return true;
        if (_caucho_isNotModified)
            return false;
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

    /**
     * Registers the page source as the only dependency, so editing that one file is what marks the
     * page modified.
     */
    public void init(Path appDir)
        throws ServletException
    {
        Path resinHome = CauchoSystem.getResinHome();
        com.caucho.vfs.MergePath mergePath = new com.caucho.vfs.MergePath();
        mergePath.addMergePath(appDir);
        mergePath.addMergePath(resinHome);
	mergePath.addClassPath(((DynamicClassLoader) getClass().getClassLoader()).getResourcePathSpecificFirst());

        com.caucho.vfs.Depend depend;
  depend = new com.caucho.vfs.Depend(appDir.lookup("html/portlet/login/init-ext.jsp"), 3629350725244133673L, false);
  _caucho_depends.add(depend);
    }
}
