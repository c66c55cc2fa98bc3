/*
 * Serves an HTTP request by setting a UTF-8 HTML content type, writing runs of newlines, running
 * the liferay-theme defineObjects tag, and then reading the objects that tag places in scope along
 * with the SEL_LAYOUT request attribute. The public _jspService gets a page context and a
 * per-request TagState and passes them to the private overload. It sends any Throwable to the page
 * context's exception handler, then releases the tag and frees the context in a finally block.
 * caucho_init must run before any request, because it sets the page manager and fills the shared
 * function map. init registers the file and class dependencies that _caucho_isModified checks.
 */
package _jsp._html._portal._layout._edit;

public class _init__jsp extends com.caucho.jsp.JavaPage
{
  /**
   * Shared by all instances because it is static; caucho_init fills it with the functions of each
   * registered tag library prefix, and _caucho_getFunctionMap returns it.
   */
  private static final java.util.HashMap<String,java.lang.reflect.Method> _jsp_functionMap
    = new java.util.HashMap<String,java.lang.reflect.Method>();
  /**
   * Set by destroy, and checked first in _caucho_isModified, so a destroyed page always reports
   * itself as modified.
   */
  private boolean _caucho_isDead;
  /**
   * When true and the page is not dead, _caucho_isModified returns false without comparing the
   * version or checking dependencies.
   */
  private boolean _caucho_isNotModified;
  /**
   * Stays null until caucho_init runs, so a request served before then fails when it tries to
   * allocate a page context.
   */
  private com.caucho.jsp.PageManager _caucho_pageManager;
  
  public void _jspService(javax.servlet.http.HttpServletRequest request,
                          javax.servlet.http.HttpServletResponse response)
    throws java.io.IOException, javax.servlet.ServletException
  {
    // declare top variables
    javax.servlet.http.HttpSession session = request.getSession(true);
    com.caucho.server.webapp.WebApp application = _caucho_getApplication();
    
    // The context comes from the page manager, and the finally block below must return it through
    // freePageContext on every path.
    com.caucho.jsp.PageContextImpl pageContextImpl = _caucho_pageManager.allocatePageContext(this, application, request, response, null, session, 8192, true, false);
    // A new TagState for each request means concurrent requests never share a tag handler
    // instance.
    TagState _jsp_state = new TagState();
    
    try {
      
      _jspService(request, response, pageContextImpl, application, session, _jsp_state);
    }
    catch (Throwable e) {
      // Because Throwable is caught, errors as well as exceptions reach the page context's handler
      // instead of propagating directly.
      pageContextImpl.handlePageException(e);
    }
    finally {
      // The tag is released before the context is freed, because the tag still holds a reference
      // to that page context.
      _jsp_state.release();
      _caucho_pageManager.freePageContext(pageContextImpl);
    }
  }

  private void _jspService(javax.servlet.http.HttpServletRequest request,
			   javax.servlet.http.HttpServletResponse response,
			   com.caucho.jsp.PageContextImpl pageContext,
			   final javax.servlet.ServletContext application,
			   javax.servlet.http.HttpSession session,
			   TagState _jsp_state)
    throws Throwable
  {
    javax.servlet.jsp.JspWriter out = pageContext.getOut();
    pageContext.getELContext();
    // No enclosing tag exists at this point, so getDefineObjectsTag takes its null-parent branch.
    javax.servlet.jsp.tagext.JspTag _jsp_parent_tag = null;
    // jsp:text
    // jsp:directive.page
    response.setContentType("text/html; charset=UTF-8");
    // jsp:text
    out.write(_jsp_string0, 0, _jsp_string0.length);
    // jsp:taglib
    com.liferay.taglib.theme.DefineObjectsTag defineObjectsTag = _jsp_state.getDefineObjectsTag(pageContext, _jsp_parent_tag);
    // end of attributes for defineObjectsTag
    
    defineObjectsTag.doStartTag();
    // /WEB-INF/tld/liferay-theme.tld <liferay-theme:defineObjects>
    com.liferay.portal.theme.ThemeDisplay themeDisplay = (com.liferay.portal.theme.ThemeDisplay)pageContext.findAttribute("themeDisplay");
    // Like themeDisplay above, each lookup searches the page, request, session and application
    // scopes in order. It yields null when the tag set nothing under that name, and a value of
    // another type throws ClassCastException at the cast.
    com.liferay.portal.model.Company company = (com.liferay.portal.model.Company)pageContext.findAttribute("company");
    com.liferay.portal.model.Account account = (com.liferay.portal.model.Account)pageContext.findAttribute("account");
    com.liferay.portal.model.User user = (com.liferay.portal.model.User)pageContext.findAttribute("user");
    com.liferay.portal.model.User realUser = (com.liferay.portal.model.User)pageContext.findAttribute("realUser");
    com.liferay.portal.model.Contact contact = (com.liferay.portal.model.Contact)pageContext.findAttribute("contact");
    com.liferay.portal.model.Layout layout = (com.liferay.portal.model.Layout)pageContext.findAttribute("layout");
    java.util.List layouts = (java.util.List)pageContext.findAttribute("layouts");
    java.lang.Long plid = (java.lang.Long)pageContext.findAttribute("plid");
    com.liferay.portal.model.LayoutTypePortlet layoutTypePortlet = (com.liferay.portal.model.LayoutTypePortlet)pageContext.findAttribute("layoutTypePortlet");
    java.lang.Long scopeGroupId = (java.lang.Long)pageContext.findAttribute("scopeGroupId");
    com.liferay.portal.security.permission.PermissionChecker permissionChecker = (com.liferay.portal.security.permission.PermissionChecker)pageContext.findAttribute("permissionChecker");
    java.util.Locale locale = (java.util.Locale)pageContext.findAttribute("locale");
    java.util.TimeZone timeZone = (java.util.TimeZone)pageContext.findAttribute("timeZone");
    com.liferay.portal.model.Theme theme = (com.liferay.portal.model.Theme)pageContext.findAttribute("theme");
    com.liferay.portal.model.ColorScheme colorScheme = (com.liferay.portal.model.ColorScheme)pageContext.findAttribute("colorScheme");
    com.liferay.portal.theme.PortletDisplay portletDisplay = (com.liferay.portal.theme.PortletDisplay)pageContext.findAttribute("portletDisplay");
    java.lang.Long portletGroupId = (java.lang.Long)pageContext.findAttribute("portletGroupId");
    // /WEB-INF/tld/liferay-theme.tld <liferay-theme:defineObjects>
    // jsp:text
    out.write(_jsp_string1, 0, _jsp_string1.length);
    
				  	// This value is read from the request itself, not through findAttribute, and
				  	// is null unless an earlier handler stored SEL_LAYOUT.
				  	com.liferay.portal.model.Layout selLayout = (com.liferay.portal.model.Layout)request.getAttribute("SEL_LAYOUT");
  }

  /**
   * Collects the dependencies added by init and _caucho_addDepend, and _caucho_isModified asks it
   * whether any of them changed.
   */
  private com.caucho.make.DependencyContainer _caucho_depends = new com.caucho.make.DependencyContainer();
  
  public java.util.ArrayList<com.caucho.vfs.Dependency> _caucho_getDependList()
  {
    return _caucho_depends.getDependencies();
  }
  
  @Override
   public void _caucho_addDepend(com.caucho.vfs.PersistentDependency dependency)
  {
    // The dependency goes to both the superclass and the local container, so the local
    // modification check sees it too.
    super._caucho_addDepend(dependency);
    _caucho_depends.add(dependency);
  }
  
  protected void _caucho_setNeverModified(boolean isNotModified)
  {
    _caucho_isNotModified = true;
  }

  /**
   * Checks run in a fixed order: dead, then never-modified, then version, then dependencies. For
   * example, after destroy it returns true even if _caucho_setNeverModified was called earlier.
   */
  public boolean _caucho_isModified()
  {
    if (_caucho_isDead)
      return true;
    
    if (_caucho_isNotModified)
      return false;
    
    // A runtime version id that differs from the constant recorded here counts as a modification,
    // whatever the dependencies report.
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
    // The flag is set before super.destroy runs, so any modification check made during or after
    // teardown reports the page as stale.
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
    // The cast throws ClassCastException if this class was loaded by any loader other than a
    // DynamicClassLoader.
    loader = (com.caucho.loader.DynamicClassLoader) getClass().getClassLoader();
    mergePath.addClassPath(loader.getResourcePathSpecificFirst());
    
    com.caucho.vfs.Depend depend;
    // Each Depend pairs a file under the application directory with a fixed long that the
    // container later compares against, so a change to an included page or tag descriptor marks
    // this page modified.
    depend = new com.caucho.vfs.Depend(appDir.lookup("html/portal/layout/edit/init.jsp"), -1211096751104986084L, false);
    _caucho_depends.add(depend);
    depend = new com.caucho.vfs.Depend(appDir.lookup("html/portal/init.jsp"), -8991222977126190244L, false);
    _caucho_depends.add(depend);
    depend = new com.caucho.vfs.Depend(appDir.lookup("html/common/init.jsp"), -3022172792939227056L, false);
    _caucho_depends.add(depend);
    depend = new com.caucho.vfs.Depend(appDir.lookup("html/common/init-ext.jsp"), 3629350725244133673L, false);
    _caucho_depends.add(depend);
    depend = new com.caucho.vfs.Depend(appDir.lookup("WEB-INF/tld/liferay-theme.tld"), 8128216743649161219L, false);
    _caucho_depends.add(depend);
    // Class dependencies do the same for the tag handler classes, identified by name and a fixed
    // long.
    _caucho_depends.add(new com.caucho.make.ClassDependency("com.liferay.taglib.theme.DefineObjectsTag", -4241833970656848088L));
    _caucho_depends.add(new com.caucho.make.ClassDependency("com.liferay.taglib.theme.DefineObjectsTei", -4643900385513026711L));
  }
  
  /**
   * Holds the tag handlers for one request, so that _jspService can release them in its finally
   * block.
   */
  static final class TagState {
    private com.liferay.taglib.theme.DefineObjectsTag _jsp_defineObjectsTag;
  

    final com.liferay.taglib.theme.DefineObjectsTag getDefineObjectsTag(javax.servlet.jsp.PageContext pageContext,
		javax.servlet.jsp.tagext.JspTag parent)
      throws Throwable
    {
      // The handler is created only on the first call. Later calls return the same instance and
      // ignore the new pageContext and parent arguments.
      if (_jsp_defineObjectsTag == null) {
	_jsp_defineObjectsTag = new com.liferay.taglib.theme.DefineObjectsTag();
	_jsp_defineObjectsTag.setPageContext(pageContext);
	// A classic Tag parent is used directly, a SimpleTag parent is wrapped in a TagAdapter, and
	// anything else, including null, leaves the handler without a parent.
	if (parent instanceof javax.servlet.jsp.tagext.Tag)
	  _jsp_defineObjectsTag.setParent((javax.servlet.jsp.tagext.Tag) parent);
	else if (parent instanceof javax.servlet.jsp.tagext.SimpleTag)
	  _jsp_defineObjectsTag.setParent(new javax.servlet.jsp.tagext.TagAdapter((javax.servlet.jsp.tagext.SimpleTag) parent));
	else
	  _jsp_defineObjectsTag.setParent(null);
      }
      
      return _jsp_defineObjectsTag;
    }
    
    void release()
    {
      // Nothing is released if the tag was never requested during this request.
      if (_jsp_defineObjectsTag != null)
	_jsp_defineObjectsTag.release();
    }
  }
  public java.util.HashMap<String,java.lang.reflect.Method> _caucho_getFunctionMap()
  {
    return _jsp_functionMap;
  }
  
  
  /**
   * The servlet context is cast to WebApp, so this method works only inside that container. The
   * check interval is copied only when it is zero or more, and a negative value leaves the
   * container's default in place.
   */
  public void caucho_init(javax.servlet.ServletConfig config)
  {
    try {
      com.caucho.server.webapp.WebApp app = (com.caucho.server.webapp.WebApp) config.getServletContext();
      init(config);
      if (com.caucho.jsp.JspManager.getCheckInterval() >= 0)
        _caucho_depends.setCheckInterval(com.caucho.jsp.JspManager.getCheckInterval());
      _caucho_pageManager = app.getJspApplicationContext().getPageManager();
      com.caucho.jsp.TaglibManager manager = app.getJspApplicationContext().getTaglibManager();
      // Each call adds the functions of one prefix and namespace to the static map. All 21
      // prefixes registered here are shared by every instance of this page.
      manager.addTaglibFunctions(_jsp_functionMap,
				 "display", 
				 "http://displaytag.sf.net");
      manager.addTaglibFunctions(_jsp_functionMap,
				 "c", 
				 "http://java.sun.com/jsp/jstl/core");
      manager.addTaglibFunctions(_jsp_functionMap,
				 "fmt", 
				 "http://java.sun.com/jsp/jstl/fmt");
      manager.addTaglibFunctions(_jsp_functionMap,
				 "fn", 
				 "http://java.sun.com/jsp/jstl/functions");
      manager.addTaglibFunctions(_jsp_functionMap,
				 "sql", 
				 "http://java.sun.com/jsp/jstl/sql");
      manager.addTaglibFunctions(_jsp_functionMap,
				 "x", 
				 "http://java.sun.com/jsp/jstl/xml");
      manager.addTaglibFunctions(_jsp_functionMap,
				 "portlet", 
				 "http://java.sun.com/portlet_2_0");
      manager.addTaglibFunctions(_jsp_functionMap,
				 "aui", 
				 "http://liferay.com/tld/aui");
      manager.addTaglibFunctions(_jsp_functionMap,
				 "liferay-ddm", 
				 "http://liferay.com/tld/ddm");
      manager.addTaglibFunctions(_jsp_functionMap,
				 "liferay-portlet", 
				 "http://liferay.com/tld/portlet");
      manager.addTaglibFunctions(_jsp_functionMap,
				 "liferay-security", 
				 "http://liferay.com/tld/security");
      manager.addTaglibFunctions(_jsp_functionMap,
				 "liferay-theme", 
				 "http://liferay.com/tld/theme");
      manager.addTaglibFunctions(_jsp_functionMap,
				 "liferay-ui", 
				 "http://liferay.com/tld/ui");
      manager.addTaglibFunctions(_jsp_functionMap,
				 "liferay-util", 
				 "http://liferay.com/tld/util");
      manager.addTaglibFunctions(_jsp_functionMap,
				 "bean", 
				 "http://struts.apache.org/tags-bean");
      manager.addTaglibFunctions(_jsp_functionMap,
				 "bean-el", 
				 "http://struts.apache.org/tags-bean-el");
      manager.addTaglibFunctions(_jsp_functionMap,
				 "html", 
				 "http://struts.apache.org/tags-html");
      manager.addTaglibFunctions(_jsp_functionMap,
				 "html-el", 
				 "http://struts.apache.org/tags-html-el");
      manager.addTaglibFunctions(_jsp_functionMap,
				 "logic", 
				 "http://struts.apache.org/tags-logic");
      manager.addTaglibFunctions(_jsp_functionMap,
				 "logic-el", 
				 "http://struts.apache.org/tags-logic-el");
      manager.addTaglibFunctions(_jsp_functionMap,
				 "nested", 
				 "http://struts.apache.org/tags-nested");
      
      // The object is built only for its constructor's effect, since no reference to it is kept.
      new com.caucho.jsp.InitPageContextImpl(app, this);
      
    } catch (Exception e) {
      // The method declares no checked exceptions, so any failure is wrapped and rethrown as the
      // unchecked exception that ConfigException.create returns.
      throw com.caucho.config.ConfigException.create(e);
    }
  
  }
  
  /**
   * Both arrays hold only newline characters and are written whole with out.write, one before the
   * defineObjects tag and one after it.
   */
  private final static char []_jsp_string1;
  private final static char []_jsp_string0;
  static {
    _jsp_string1 = "\n\n\n\n\n\n\n\n\n\n".toCharArray();
    _jsp_string0 = "\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n".toCharArray();
  }
}
