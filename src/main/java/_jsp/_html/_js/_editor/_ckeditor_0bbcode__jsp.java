/*
 * Serves one page whose output is a few blank lines around a Liferay IncludeTag, which pulls in
 * /html/js/editor/ckeditor.jsp with one ParamTag setting ckEditorConfigFileName to
 * ckconfig_bbcode.jsp. caucho_init must run before any request, because it registers the
 * dependencies, fills the shared taglib function map and sets the pageManager that _jspService
 * uses to allocate and free a PageContextImpl. Each request gets a fresh TagState that builds the
 * two tags on demand and is released in a finally block. _caucho_isModified combines the destroy
 * flag, a fixed version check and the registered file and class dependencies to decide whether the
 * page is stale.
 */
package _jsp._html._js._editor;

import com.caucho.config.ConfigException;
import com.caucho.jsp.InitPageContextImpl;
import com.caucho.jsp.JavaPage;
import com.caucho.jsp.JspManager;
import com.caucho.jsp.PageContextImpl;
import com.caucho.jsp.PageManager;
import com.caucho.make.ClassDependency;
import com.caucho.make.DependencyContainer;
import com.caucho.server.webapp.WebApp;
import com.caucho.vfs.Depend;
import com.caucho.vfs.Dependency;

import java.io.IOException;
import java.util.HashMap;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspWriter;

public class _ckeditor_0bbcode__jsp extends JavaPage
{
  /**
   * Static, so every instance of this page shares one map; caucho_init adds the liferay-util
   * taglib functions to it, and _caucho_getFunctionMap returns this same map.
   */
  private static final HashMap<String,java.lang.reflect.Method> functionMap =
    new HashMap<String,java.lang.reflect.Method>();
  /**
   * Set only by destroy; once it is true, _caucho_isModified reports the page as modified.
   */
  private boolean isDead;
  private boolean isNotModified;
  private PageManager pageManager;

  public void _jspService(HttpServletRequest request,
                          HttpServletResponse response)
    throws IOException, ServletException
  {
    HttpSession session = request.getSession(true);
    WebApp webApp = _caucho_getApplication();

    // Requests a session and an 8192-char buffer. The context goes back to pageManager in the
    // finally block, so pageManager must already be set by caucho_init.
    PageContextImpl pageContext = pageManager.allocatePageContext(this, webApp, request, response, null, session, 8192, true, false);
    TagState _jsp_tagState = new TagState();

    // Any Throwable, including one thrown by a tag, goes to handlePageException. The return still
    // runs the finally block, so the tags are released and the context freed on both paths.
    try {
      doService(request, response, pageContext, webApp, session, _jsp_tagState);
    } catch (Throwable e) {
      pageContext.handlePageException(e);
      return;
    } finally {
      _jsp_tagState.release();

      pageManager.freePageContext(pageContext);
    }
  }

  private void doService(HttpServletRequest request,
                         HttpServletResponse response,
                         PageContextImpl pageContext,
                         final ServletContext application,
                         HttpSession session,
                         TagState _jsp_tagState)
    throws Throwable
  {
    JspWriter out = pageContext.getOut();
    pageContext.getELContext();

    javax.servlet.jsp.tagext.JspTag _jsp_parent_tag = null;

response.setContentType("text/html");

      out.write(_caucho_text0, 0, _caucho_text0.length);
      // The include tag has to be fetched before the param tag, because getParamTag takes
      // _jsp_includeTag as its parent when it creates the tag.
      com.liferay.taglib.util.IncludeTag includeTag = _jsp_tagState.getIncludeTag(pageContext, _jsp_parent_tag);
      includeTag.doStartTag();
        out.write(_caucho_text1, 0, _caucho_text1.length);
        // The name and value of the param tag were set when TagState built it, so only doStartTag
        // is called here.
        _jsp_tagState.getParamTag(pageContext, _jsp_parent_tag).doStartTag();
        out.write('\n');
      // Both branches end the method, since nothing is written after the include.
      if (includeTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return;
}

private DependencyContainer _caucho_depends = new DependencyContainer();

public java.util.ArrayList<Dependency> _caucho_getDependList()
{
  return _caucho_depends.getDependencies();
}

@Override
public void _caucho_addDepend(com.caucho.vfs.PersistentDependency depend)
{
  super._caucho_addDepend(depend);
  _caucho_depends.add(depend);
}

protected void _caucho_setNeverModified(boolean isNotModified)
{
  this.isNotModified = true;
}

/**
 * Checks run in a fixed order. A destroyed page is stale, a page flagged as never modified is not
 * stale, and a server whose version id differs from the fixed one is stale; otherwise the
 * registered dependencies decide.
 */
public boolean _caucho_isModified()
{
  if (isDead)
    return true;

  if (isNotModified)
    return false;

  if (com.caucho.server.util.CauchoSystem.getVersionId() != 516923625575712947L)
    return true;

  return _caucho_depends.isModified();
}

public long _caucho_lastModified()
{
  return 0;
}

@Override
public void destroy()
{
  // Setting the flag first makes any later modification check report the page as stale.
  isDead = true;
  super.destroy();
    }

public void init(com.caucho.vfs.Path appDir)
  throws ServletException
{
  com.caucho.vfs.Path resinHome = com.caucho.server.util.CauchoSystem.getResinHome();
  com.caucho.vfs.MergePath mergePath = new com.caucho.vfs.MergePath();
  mergePath.addMergePath(appDir);
  mergePath.addMergePath(resinHome);

  ClassLoader loader = getClass().getClassLoader();
  // Throws ClassCastException if the page's class loader is not a DynamicClassLoader.
  mergePath.addClassPath(((com.caucho.loader.DynamicClassLoader) loader).getResourcePathSpecificFirst());

  Depend depend;
  // Registers the page source and its tag library descriptor, each with a fixed long value, and
  // then the two tag classes, so a change to any of them makes _caucho_depends.isModified return
  // true.
  depend = new Depend(appDir.lookup("html/js/editor/ckeditor_bbcode.jsp"),2750402594799487284L, false);
  _caucho_depends.add(depend);

  depend = new Depend(appDir.lookup("WEB-INF/tld/liferay-util.tld"),-752495714201240864L, false);
  _caucho_depends.add(depend);

  _caucho_depends.add(new ClassDependency("com.liferay.taglib.util.ParamTag",1209101273149182809L));

  _caucho_depends.add(new ClassDependency("com.liferay.taglib.util.IncludeTag",-6263969585885356101L));
}

/**
 * Holds at most one instance of each tag for a single request, since _jspService creates a new
 * TagState for each call.
 */
static final class TagState {
  private com.liferay.taglib.util.IncludeTag _jsp_includeTag;
  private com.liferay.taglib.util.ParamTag _jsp_paramTag;

  final com.liferay.taglib.util.IncludeTag getIncludeTag(javax.servlet.jsp.PageContext pageContext, javax.servlet.jsp.tagext.JspTag _jsp_parent_tag)
    throws Throwable
  {
    // The tag is built only on the first call. Its parent is the given tag, a TagAdapter wrapping
    // a SimpleTag, or null; doService passes null, so the parent is null here.
    if (_jsp_includeTag == null) {
      _jsp_includeTag = new com.liferay.taglib.util.IncludeTag();
      _jsp_includeTag.setPageContext(pageContext);
      if (_jsp_parent_tag instanceof javax.servlet.jsp.tagext.Tag) {
        _jsp_includeTag.setParent((javax.servlet.jsp.tagext.Tag) _jsp_parent_tag);
      } else if (_jsp_parent_tag instanceof javax.servlet.jsp.tagext.SimpleTag) {
        _jsp_includeTag.setParent(new javax.servlet.jsp.tagext.TagAdapter((javax.servlet.jsp.tagext.SimpleTag) _jsp_parent_tag));
      } else
        _jsp_includeTag.setParent(null);

      _jsp_includeTag.setPage("/html/js/editor/ckeditor.jsp");
    }
    return _jsp_includeTag;
  }

  final com.liferay.taglib.util.ParamTag getParamTag(javax.servlet.jsp.PageContext pageContext, javax.servlet.jsp.tagext.JspTag _jsp_parent_tag)
    throws Throwable
  {
    if (_jsp_paramTag == null) {
      _jsp_paramTag = new com.liferay.taglib.util.ParamTag();
      _jsp_paramTag.setPageContext(pageContext);
      // Uses _jsp_includeTag and ignores the parent argument; if getIncludeTag has not run yet,
      // the parent is null.
      _jsp_paramTag.setParent(_jsp_includeTag);
      _jsp_paramTag.setName("ckEditorConfigFileName");
      _jsp_paramTag.setValue("ckconfig_bbcode.jsp");
    }
    return _jsp_paramTag;
  }

  void release()
{
    // The null checks cover a request that failed before a tag was created.
    if (_jsp_includeTag != null)
      _jsp_includeTag.release();
    if (_jsp_paramTag != null)
      _jsp_paramTag.release();
  }
}

public java.util.HashMap<String,java.lang.reflect.Method> _caucho_getFunctionMap()
{
  return functionMap;
}

  public void caucho_init(ServletConfig config)
  {
    try {
      WebApp webApp = (WebApp) config.getServletContext();
      init(config);
      // A negative interval leaves the check interval of the dependency container unchanged.
      if (JspManager.getCheckInterval() >= 0)
        _caucho_depends.setCheckInterval(JspManager.getCheckInterval());
      
      pageManager = webApp.getJspApplicationContext().getPageManager();

      webApp.getJspApplicationContext().getTaglibManager()
        .addTaglibFunctions(functionMap, "liferay-util", "http://liferay.com/tld/util");
      new InitPageContextImpl(webApp, this);
    } catch (Exception e) {
      // Any Exception thrown during setup is rethrown as a ConfigException.
      throw ConfigException.create(e);
    }
  }

  private final static char []_caucho_text0="\n\n\n\n".toCharArray();
  private final static char []_caucho_text1="\n\t".toCharArray();
}
