/*
 * Serves a page that reads theme and portlet objects and writes only blank lines. Each request
 * gets a session, a pooled page context and a fresh TagState. The body runs two define-objects
 * tags in turn and reads the attributes found after each through findAttribute. It then touches
 * the portlet request, the current URL and the authType preference, writing the static newline
 * arrays between steps. The finally block releases the tags before freeing the context.
 * caucho_init fills the shared function map from the taglib prefixes, and init(Path) lists the
 * included pages, tag library descriptors and tag classes whose change marks the page stale.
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
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

@SuppressWarnings("serial")
public class _init__jsp extends JavaPage {
    /**
     * Shared by every instance and filled in caucho_init; _caucho_getFunctionMap returns this same
     * map.
     */
    private final static HashMap<String,Method> functionMap = new HashMap<String,Method>();

    private boolean _caucho_isDead;
    private boolean _caucho_isNotModified;

    /**
     * Per-request cache of tag handlers: each getter builds its tag on the first call and returns
     * the same object afterwards, and release calls release only on tags that were built.
     */
    static final class TagState {
        private com.liferay.taglib.theme.DefineObjectsTag _jsp_defineObjectsTag_0;
        private com.liferay.taglib.portlet.DefineObjectsTag _jsp_defineObjectsTag_1;

        final com.liferay.taglib.theme.DefineObjectsTag
        getDefineObjectsTag_0(PageContext pageContext, JspTag parent)
            throws Throwable
        {
          // Page context and parent are bound only on the first call, so a later call with another
          // context or parent still gets the first binding.
          if (_jsp_defineObjectsTag_0 == null) {
            _jsp_defineObjectsTag_0 = new com.liferay.taglib.theme.DefineObjectsTag();
            _jsp_defineObjectsTag_0.setPageContext(pageContext);
            // A classic Tag parent is set directly, a SimpleTag parent is wrapped in a TagAdapter
            // so it fits the Tag interface, and anything else, including the null passed by
            // _jspService, leaves the tag without a parent.
            if (parent instanceof Tag)
              _jsp_defineObjectsTag_0.setParent((Tag) parent);
            else if (parent instanceof javax.servlet.jsp.tagext.SimpleTag)
              _jsp_defineObjectsTag_0.setParent(new javax.servlet.jsp.tagext.TagAdapter((javax.servlet.jsp.tagext.SimpleTag) parent));
            else
              _jsp_defineObjectsTag_0.setParent(null);
          }
          return _jsp_defineObjectsTag_0;
        }

        final com.liferay.taglib.portlet.DefineObjectsTag
        getDefineObjectsTag_1(PageContext pageContext, JspTag parent)
            throws Throwable
        {
          // Same lazy pattern as getDefineObjectsTag_0, for the portlet variant of the tag.
          if (_jsp_defineObjectsTag_1 == null) {
            _jsp_defineObjectsTag_1 = new com.liferay.taglib.portlet.DefineObjectsTag();
            _jsp_defineObjectsTag_1.setPageContext(pageContext);
            if (parent instanceof Tag)
              _jsp_defineObjectsTag_1.setParent((Tag) parent);
            else if (parent instanceof javax.servlet.jsp.tagext.SimpleTag)
              _jsp_defineObjectsTag_1.setParent(new javax.servlet.jsp.tagext.TagAdapter((javax.servlet.jsp.tagext.SimpleTag) parent));
            else
              _jsp_defineObjectsTag_1.setParent(null);
          }
          return _jsp_defineObjectsTag_1;
        }

      void
      release()
      {
          // Null checks skip tags never requested, for example when the body failed before
          // reaching them.
          if (_jsp_defineObjectsTag_0 != null)
              _jsp_defineObjectsTag_0.release();
          if (_jsp_defineObjectsTag_1 != null)
              _jsp_defineObjectsTag_1.release();
      }
    }

    public _init__jsp()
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
            // Only a non-negative global interval is copied onto the dependency container.
            if (com.caucho.jsp.JspManager.getCheckInterval() >= 0)
                _caucho_depends.setCheckInterval(com.caucho.jsp.JspManager.getCheckInterval());

            pageManager = webApp.getJspApplicationContext().getPageManager();

            com.caucho.jsp.TaglibManager manager = webApp.getJspApplicationContext().getTaglibManager();

            // Each call adds the EL functions of one taglib URI to functionMap under the prefix
            // given first; since the map is static, every instance sees the same entries.
            manager.addTaglibFunctions(functionMap, "display", "http://displaytag.sf.net");
            manager.addTaglibFunctions(functionMap, "c", "http://java.sun.com/jsp/jstl/core");
            manager.addTaglibFunctions(functionMap, "fmt", "http://java.sun.com/jsp/jstl/fmt");
            manager.addTaglibFunctions(functionMap, "fn", "http://java.sun.com/jsp/jstl/functions");
            manager.addTaglibFunctions(functionMap, "sql", "http://java.sun.com/jsp/jstl/sql");
            manager.addTaglibFunctions(functionMap, "x", "http://java.sun.com/jsp/jstl/xml");
            manager.addTaglibFunctions(functionMap, "portlet", "http://java.sun.com/portlet_2_0");
            manager.addTaglibFunctions(functionMap, "aui", "http://liferay.com/tld/aui");
            manager.addTaglibFunctions(functionMap, "liferay-ddm", "http://liferay.com/tld/ddm");
            manager.addTaglibFunctions(functionMap, "liferay-portlet", "http://liferay.com/tld/portlet");
            manager.addTaglibFunctions(functionMap, "liferay-security", "http://liferay.com/tld/security");
            manager.addTaglibFunctions(functionMap, "liferay-theme", "http://liferay.com/tld/theme");
            manager.addTaglibFunctions(functionMap, "liferay-ui", "http://liferay.com/tld/ui");
            manager.addTaglibFunctions(functionMap, "liferay-util", "http://liferay.com/tld/util");
            manager.addTaglibFunctions(functionMap, "bean", "http://struts.apache.org/tags-bean");
            manager.addTaglibFunctions(functionMap, "bean-el", "http://struts.apache.org/tags-bean-el");
            manager.addTaglibFunctions(functionMap, "html", "http://struts.apache.org/tags-html");
            manager.addTaglibFunctions(functionMap, "html-el", "http://struts.apache.org/tags-html-el");
            manager.addTaglibFunctions(functionMap, "logic", "http://struts.apache.org/tags-logic");
            manager.addTaglibFunctions(functionMap, "logic-el", "http://struts.apache.org/tags-logic-el");
            manager.addTaglibFunctions(functionMap, "nested", "http://struts.apache.org/tags-nested");

            new com.caucho.jsp.InitPageContextImpl(webApp, this);
        } catch (Exception e) {
            // Setup failures, including a servlet context that is not a WebApp, are rethrown as
            // ConfigException.
            throw com.caucho.config.ConfigException.create(e);
        }
    }

    public void
    _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException
    {
        // getSession(true) creates a session when the request has none, so every hit on this page
        // leaves the client with a session; it goes both to the page context and to the body.
        HttpSession session = request.getSession(true);
        com.caucho.server.webapp.WebApp webApp
            = _caucho_getApplication();
        PageContextImpl pageContext =
            pageManager.allocatePageContext(this, webApp, request, response,
                null, session, 8192, true,
                false);
        // A new TagState per request keeps tag handlers out of state shared between concurrent
        // requests.
        final TagState _jsp_state = new TagState();

        try {
            _jspService(request, response, pageContext, webApp, session, _jsp_state);
        } catch (Throwable e) {
            pageContext.handlePageException(e);
        } finally {
            // Tags are released before the context is freed, and both steps run even when the body
            // or handlePageException throws.
            _jsp_state.release();
            pageManager.freePageContext(pageContext);
        }
    }

    /**
     * Writes the static blocks in the order text0, text1, text2, text3, text2, with tag and
     * attribute work between them; since each block holds only newlines, the response body is
     * blank lines.
     */
    private void
    _jspService(final HttpServletRequest request,
                       final HttpServletResponse response,
                       final PageContextImpl pageContext,
                       final javax.servlet.ServletContext application,
                       final HttpSession session,
                       final TagState _jsp_state)
        throws Throwable
    {
        final JspWriter out = pageContext.getOut();
        pageContext.getELContext();
	// Stays null, so both define-objects tags are created with no parent.
	JspTag jspTag = null;
        response.setContentType("text/html; charset=UTF-8");
      out.write(text0, 0, text0.length);
// The lookups below expect this tag's start to have placed the theme objects in a scope;
// findAttribute searches page, request, session and application scope in that order and yields
// null for a name found nowhere.
_jsp_state.getDefineObjectsTag_0(pageContext, jspTag).doStartTag();
      // Each cast throws ClassCastException if a scope holds another type under that name; an
      // absent name just leaves the variable null.
      com.liferay.portal.theme.ThemeDisplay themeDisplay = (com.liferay.portal.theme.ThemeDisplay) pageContext.findAttribute("themeDisplay");
      com.liferay.portal.model.Company company = (com.liferay.portal.model.Company) pageContext.findAttribute("company");
      com.liferay.portal.model.Account account = (com.liferay.portal.model.Account) pageContext.findAttribute("account");
      com.liferay.portal.model.User user = (com.liferay.portal.model.User) pageContext.findAttribute("user");
      com.liferay.portal.model.User realUser = (com.liferay.portal.model.User) pageContext.findAttribute("realUser");
      com.liferay.portal.model.Contact contact = (com.liferay.portal.model.Contact) pageContext.findAttribute("contact");
      com.liferay.portal.model.Layout layout = (com.liferay.portal.model.Layout) pageContext.findAttribute("layout");
      java.util.List layouts = (java.util.List) pageContext.findAttribute("layouts");
      java.lang.Long plid = (java.lang.Long) pageContext.findAttribute("plid");
      com.liferay.portal.model.LayoutTypePortlet layoutTypePortlet = (com.liferay.portal.model.LayoutTypePortlet) pageContext.findAttribute("layoutTypePortlet");
      java.lang.Long scopeGroupId = (java.lang.Long) pageContext.findAttribute("scopeGroupId");
      com.liferay.portal.security.permission.PermissionChecker permissionChecker = (com.liferay.portal.security.permission.PermissionChecker) pageContext.findAttribute("permissionChecker");
      java.util.Locale locale = (java.util.Locale) pageContext.findAttribute("locale");
      java.util.TimeZone timeZone = (java.util.TimeZone) pageContext.findAttribute("timeZone");
      com.liferay.portal.model.Theme theme = (com.liferay.portal.model.Theme) pageContext.findAttribute("theme");
      com.liferay.portal.model.ColorScheme colorScheme = (com.liferay.portal.model.ColorScheme) pageContext.findAttribute("colorScheme");
      com.liferay.portal.theme.PortletDisplay portletDisplay = (com.liferay.portal.theme.PortletDisplay) pageContext.findAttribute("portletDisplay");
      java.lang.Long portletGroupId = (java.lang.Long) pageContext.findAttribute("portletGroupId");
      out.write(text1, 0, text1.length);
// The portlet variant of the tag, followed by lookups of the portlet requests, responses,
// preferences and session objects.
_jsp_state.getDefineObjectsTag_1(pageContext, jspTag).doStartTag();
      javax.portlet.ActionRequest actionRequest = (javax.portlet.ActionRequest) pageContext.findAttribute("actionRequest");
      javax.portlet.ActionResponse actionResponse = (javax.portlet.ActionResponse) pageContext.findAttribute("actionResponse");
      javax.portlet.EventRequest eventRequest = (javax.portlet.EventRequest) pageContext.findAttribute("eventRequest");
      javax.portlet.EventResponse eventResponse = (javax.portlet.EventResponse) pageContext.findAttribute("eventResponse");
      com.liferay.portal.kernel.portlet.LiferayPortletRequest liferayPortletRequest = (com.liferay.portal.kernel.portlet.LiferayPortletRequest) pageContext.findAttribute("liferayPortletRequest");
      com.liferay.portal.kernel.portlet.LiferayPortletResponse liferayPortletResponse = (com.liferay.portal.kernel.portlet.LiferayPortletResponse) pageContext.findAttribute("liferayPortletResponse");
      javax.portlet.PortletConfig portletConfig = (javax.portlet.PortletConfig) pageContext.findAttribute("portletConfig");
      java.lang.String portletName = (java.lang.String) pageContext.findAttribute("portletName");
      javax.portlet.PortletPreferences portletPreferences = (javax.portlet.PortletPreferences) pageContext.findAttribute("portletPreferences");
      java.util.Map portletPreferencesValues = (java.util.Map) pageContext.findAttribute("portletPreferencesValues");
      javax.portlet.PortletSession portletSession = (javax.portlet.PortletSession) pageContext.findAttribute("portletSession");
      java.util.Map portletSessionScope = (java.util.Map) pageContext.findAttribute("portletSessionScope");
      javax.portlet.RenderRequest renderRequest = (javax.portlet.RenderRequest) pageContext.findAttribute("renderRequest");
      javax.portlet.RenderResponse renderResponse = (javax.portlet.RenderResponse) pageContext.findAttribute("renderResponse");
      javax.portlet.ResourceRequest resourceRequest = (javax.portlet.ResourceRequest) pageContext.findAttribute("resourceRequest");
      javax.portlet.ResourceResponse resourceResponse = (javax.portlet.ResourceResponse) pageContext.findAttribute("resourceResponse");
      com.liferay.portal.kernel.util.SearchContainerReference searchContainerReference = (com.liferay.portal.kernel.util.SearchContainerReference) pageContext.findAttribute("searchContainerReference");
      out.write(text2, 0, text2.length);
      // liferayPortletRequest is dereferenced here, so if that attribute was absent a
      // NullPointerException reaches handlePageException in the public _jspService.
      liferayPortletRequest.getPortletMode();
      liferayPortletRequest.getWindowState();
      // Builds the current portlet URL from the request and response and converts it to a string;
      // the value is neither kept nor written.
      com.liferay.portlet.PortletURLUtil.getCurrent(liferayPortletRequest, liferayPortletResponse).toString();
      out.write(text3, 0, text3.length);
      // Reads the authType preference, falling back to an empty string when unset; the value is
      // not stored.
      portletPreferences.getValue("authType", "");
      // text2 is written a second time to end the body.
      out.write(text2, 0, text2.length);
      return;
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

    /**
     * Sets the never-modified flag whatever argument is passed; afterwards _caucho_isModified
     * reports false unless destroy has run.
     */
    protected void _caucho_setNeverModified(boolean isNotModified)
    {
        _caucho_isNotModified = true;
    }

    /**
     * For example, after destroy this returns true at once; on a live page with the never-modified
     * flag unset and a matching server version id, the answer comes from the dependency container,
     * which holds every file and class added in init.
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

    /**
     * A constant 0 gives no last-modified time for this page.
     */
    public long _caucho_lastModified()
    {
        return 0;
    }

    public void destroy()
    {
        // The flag is set before the superclass teardown, so _caucho_isModified reports the page
        // stale from then on.
        _caucho_isDead = true;
        super.destroy();
    }

    /**
     * Builds a merge path of the app directory, the server home and the class loader's resource
     * path, then registers each source the page depends on. The cast to DynamicClassLoader throws
     * ClassCastException if the class came from any other loader.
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
  // Included pages come first, then each tag library descriptor followed by the tag and extra-info
  // classes it declares; a change in any of them marks the page modified.
  depend = new com.caucho.vfs.Depend(appDir.lookup("html/portlet/login/init.jsp"), 3122690150721446936L, false);
  _caucho_depends.add(depend);
  depend = new com.caucho.vfs.Depend(appDir.lookup("html/portlet/init.jsp"), -2842224225265997489L, false);
  _caucho_depends.add(depend);
  depend = new com.caucho.vfs.Depend(appDir.lookup("html/common/init.jsp"), -3022172792939227056L, false);
  _caucho_depends.add(depend);
  depend = new com.caucho.vfs.Depend(appDir.lookup("html/common/init-ext.jsp"), 3629350725244133673L, false);
  _caucho_depends.add(depend);
  depend = new com.caucho.vfs.Depend(appDir.lookup("html/portlet/init-ext.jsp"), 3629350725244133673L, false);
  _caucho_depends.add(depend);
  depend = new com.caucho.vfs.Depend(appDir.lookup("html/portlet/login/init-ext.jsp"), 3629350725244133673L, false);
  _caucho_depends.add(depend);
  depend = new com.caucho.vfs.Depend(appDir.lookup("WEB-INF/tld/liferay-theme.tld"), 8128216743649161219L, false);
  _caucho_depends.add(depend);
  // ClassDependency tracks a class by name and a fixed value instead of a file, so changing the
  // tag class also counts as a modification.
  _caucho_depends.add(new com.caucho.make.ClassDependency("com.liferay.taglib.theme.DefineObjectsTag", -4241833970656848088L));
  _caucho_depends.add(new com.caucho.make.ClassDependency("com.liferay.taglib.theme.DefineObjectsTei", -4643900385513026711L));
  depend = new com.caucho.vfs.Depend(appDir.lookup("WEB-INF/tld/liferay-portlet.tld"), -1454880218431913893L, false);
  _caucho_depends.add(depend);
  _caucho_depends.add(new com.caucho.make.ClassDependency("com.liferay.taglib.portlet.DefineObjectsTag", 6461344111741685023L));
  _caucho_depends.add(new com.caucho.make.ClassDependency("com.liferay.taglib.portlet.DefineObjectsTei", 2843785391600032744L));
    }
      /**
       * Static text blocks filled once in the static initializer and shared by all instances;
       * _jspService writes them straight from these arrays.
       */
      private final static char []text1;
      private final static char []text3;
      private final static char []text2;
      private final static char []text0;

      static {
        // Each block holds only newline characters: four in text1, eight in text3, two in text2
        // and more in text0.
        text1 = "\n\n\n\n".toCharArray();
        text3 = "\n\n\n\n\n\n\n\n".toCharArray();
        text2 = "\n\n".toCharArray();
        text0 = "\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n".toCharArray();
      }

}
