/*
 * Renders the error message for asset category validation: when the error tag matches an
 * AssetCategoryException, it writes a localized message naming the vocabulary, picking the text
 * from the exception's type. The public _jspService allocates a page context and a fresh TagState,
 * hands both to the private overload that writes output and drives the tags, and in every case
 * releases the tags and frees the context. caucho_init must run before any request, since it sets
 * the page manager and fills the shared function map; init registers the files and classes that
 * _caucho_isModified checks.
 */
package _jsp._html._taglib._ui._asset_0categories_0error;

import com.caucho.config.ConfigException;
import com.caucho.jsp.InitPageContextImpl;
import com.caucho.jsp.JavaPage;
import com.caucho.jsp.JspManager;
import com.caucho.jsp.PageContextImpl;
import com.caucho.jsp.PageManager;
import com.caucho.jsp.TaglibManager;
import com.caucho.loader.DynamicClassLoader;
import com.caucho.make.ClassDependency;
import com.caucho.make.DependencyContainer;
import com.caucho.server.util.CauchoSystem;
import com.caucho.server.webapp.WebApp;
import com.caucho.vfs.Depend;
import com.caucho.vfs.Dependency;
import com.caucho.vfs.MergePath;
import com.caucho.vfs.Path;
import com.caucho.vfs.PersistentDependency;
import com.liferay.portal.kernel.language.LanguageUtil;
import com.liferay.portal.kernel.util.GetterUtil;
import com.liferay.portal.model.Account;
import com.liferay.portal.model.ColorScheme;
import com.liferay.portal.model.Company;
import com.liferay.portal.model.Contact;
import com.liferay.portal.model.Layout;
import com.liferay.portal.model.LayoutTypePortlet;
import com.liferay.portal.model.Theme;
import com.liferay.portal.model.User;
import com.liferay.portal.security.permission.PermissionChecker;
import com.liferay.portal.theme.PortletDisplay;
import com.liferay.portal.theme.ThemeDisplay;
import com.liferay.portal.util.PortalUtil;
import com.liferay.portlet.asset.AssetCategoryException;
import com.liferay.portlet.asset.model.AssetVocabulary;
import com.liferay.taglib.theme.DefineObjectsTag;
import com.liferay.taglib.ui.ErrorTag;
import com.liferay.taglib.ui.MessageTag;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;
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

public class _page__jsp extends JavaPage
{
  /**
   * Static, so every instance shares one map; caucho_init adds each taglib's functions to it, and
   * _caucho_getFunctionMap returns this same map.
   */
  private static final HashMap<String,Method> _jsp_functionMap = new HashMap<String,Method>();
  /**
   * Set by destroy; once true, _caucho_isModified reports true without checking anything else.
   */
  private boolean _caucho_isDead;
  /**
   * When true, _caucho_isModified returns false before the version and dependency checks, unless
   * the page is already dead.
   */
  private boolean _caucho_isNotModified;
  /**
   * Assigned in caucho_init; a request served before that call would fail with a
   * NullPointerException at allocatePageContext.
   */
  private PageManager _jsp_pageManager;
  
  public void _jspService(HttpServletRequest request,
                          HttpServletResponse response)
    throws IOException, ServletException
  {
    // Passing true creates a session when the request has none, so the page context always gets a
    // non-null session.
    HttpSession session = request.getSession(true);
    WebApp webApp = _caucho_getApplication();
    // The context comes from the page manager and must go back through freePageContext, which the
    // finally block guarantees.
    PageContextImpl pageContext = _jsp_pageManager.allocatePageContext(this, webApp, request, response, null, session, 8192, true, false);

    // A new TagState per request keeps tag handler instances from being shared between concurrent
    // requests.
    TagState _jsp_tagState = new TagState();
    
    try {
      _jspService(request, response, pageContext, webApp, session, _jsp_tagState);
    } catch (Throwable e) {
      // Catches Throwable, so Errors as well as checked exceptions from the body are routed to the
      // page context's error handling.
      pageContext.handlePageException(e);
    } finally {
      // Tags are released before the context is freed, and both steps run even when the body or
      // the error handling throws.
      _jsp_tagState.release();
      _jsp_pageManager.freePageContext(pageContext);
    }
  }

  private void _jspService(HttpServletRequest request,
                           HttpServletResponse response,
                           PageContextImpl pageContext,
                           final ServletContext application,
                           final HttpSession session,
		      TagState _jsp_tagState)
    throws Throwable
  {
    JspWriter out = pageContext.getOut();
    pageContext.getELContext();
    JspTag _jsp_parent_tag = null;
    // Set before any output is written, so the UTF-8 charset applies to all the text below.
    response.setContentType("text/html; charset=UTF-8");

    out.write(_caucho_text0, 0, _caucho_text0.length);
    DefineObjectsTag defineObjectsTag = _jsp_tagState.getDefineObjectsTag(pageContext, _jsp_parent_tag);
    // The attribute lookups below run only after this start call; findAttribute searches page,
    // request, session and application scope in that order and yields null when a name is found in
    // none.
    defineObjectsTag.doStartTag();
    ThemeDisplay themeDisplay = ((com.liferay.portal.theme.ThemeDisplay) pageContext.findAttribute("themeDisplay"));
    Company company = ((com.liferay.portal.model.Company) pageContext.findAttribute("company"));
    Account account = ((com.liferay.portal.model.Account) pageContext.findAttribute("account"));
    User user = ((com.liferay.portal.model.User) pageContext.findAttribute("user"));
    User realUser = ((com.liferay.portal.model.User) pageContext.findAttribute("realUser"));
    Contact contact = ((com.liferay.portal.model.Contact) pageContext.findAttribute("contact"));
    Layout layout = ((com.liferay.portal.model.Layout) pageContext.findAttribute("layout"));
    List layouts = ((java.util.List) pageContext.findAttribute("layouts"));
    // Each cast is unchecked at compile time: an attribute stored under this name with another
    // type throws ClassCastException here.
    Long plid = ((java.lang.Long) pageContext.findAttribute("plid"));
    LayoutTypePortlet layoutTypePortlet = ((com.liferay.portal.model.LayoutTypePortlet) pageContext.findAttribute("layoutTypePortlet"));
    Long scopeGroupId = ((java.lang.Long) pageContext.findAttribute("scopeGroupId"));
    PermissionChecker permissionChecker = ((com.liferay.portal.security.permission.PermissionChecker) pageContext.findAttribute("permissionChecker"));
    Locale locale = ((java.util.Locale) pageContext.findAttribute("locale"));
    TimeZone timeZone = ((java.util.TimeZone) pageContext.findAttribute("timeZone"));
    Theme theme = ((com.liferay.portal.model.Theme) pageContext.findAttribute("theme"));
    ColorScheme colorScheme = ((com.liferay.portal.model.ColorScheme) pageContext.findAttribute("colorScheme"));
    PortletDisplay portletDisplay = ((com.liferay.portal.theme.PortletDisplay) pageContext.findAttribute("portletDisplay"));
    Long portletGroupId = ((java.lang.Long) pageContext.findAttribute("portletGroupId"));
    out.write(_caucho_text1, 0, _caucho_text1.length);
    PortletRequest portletRequest = (PortletRequest) request.getAttribute("javax.portlet.request");
    PortletResponse portletResponse = (PortletResponse) request.getAttribute("javax.portlet.response");
    String randomNamespace = "";
    // The second argument is the default, so a missing attribute means useNamespace is true.
    boolean useNamespace = GetterUtil.getBoolean((String) request.getAttribute("aui:form:useNamespace"), true);
    // The namespace is resolved only inside a portlet request with namespacing on; otherwise
    // randomNamespace stays empty.
    if (portletResponse != null && useNamespace) {
      // An explicit form namespace in the request attribute wins; only when it is absent does the
      // portlet response's own namespace apply.
      randomNamespace = GetterUtil.getString(request.getAttribute("aui:form:portletNamespace"), portletResponse.getNamespace());
    }
    PortalUtil.getCurrentURL(request);
    out.write(_caucho_text1, 0, _caucho_text1.length);
    ErrorTag errorTag = _jsp_tagState.getErrorTag(pageContext, _jsp_parent_tag);
    // Limits the error tag to AssetCategoryException, so the body below renders only for that
    // error class.
    errorTag.setException(AssetCategoryException.class);
    // The body, including the cast below, runs only when doStartTag does not return SKIP_BODY.
    if (errorTag.doStartTag() != Tag.SKIP_BODY) {
      // The matched exception is read back from the errorException attribute; the cast below
      // relies on it being an AssetCategoryException.
      Object exception = pageContext.findAttribute("errorException");
      out.write(_caucho_indent, 0, _caucho_indent.length);
      AssetCategoryException ace = (AssetCategoryException)exception;
    
      AssetVocabulary vocabulary = ace.getVocabulary();
    
      String vocabularyName = "";
    
      // Without a vocabulary the name stays empty and the message is still formatted, just without
      // a title.
      if (vocabulary != null) {
        // The title is taken in the locale found among the page attributes, which may be null if
        // no scope holds one.
        vocabularyName = vocabulary.getTitle(locale);
      }
      out.write(_caucho_indent, 0, _caucho_indent.length);
      // type 1: no category selected for the vocabulary
      if (ace.getType() == 1) {
        // Only types 1 and 2 produce text; for any other type the body writes its indents and the
        // trailing newline and nothing else.
        out.write(_caucho_text2, 0, _caucho_text2.length);
        MessageTag messageTag = _jsp_tagState.getMessageTag(pageContext, _jsp_parent_tag);
        // The key given to MessageTag is the already formatted text with the vocabulary name
        // substituted, and only doEndTag is called on the tag.
        messageTag.setKey(LanguageUtil.format (pageContext, "please-select-at-least-one-category-for-x", vocabularyName, false));
        messageTag.doEndTag();
        out.write(_caucho_text3, 0, _caucho_text3.length);
      }
      // type 2: more than one category selected for the vocabulary
      else if (ace.getType() == 2) {
        out.write(_caucho_text2, 0, _caucho_text2.length);
        MessageTag messageTag = _jsp_tagState.getMessageTag(pageContext, _jsp_parent_tag);
        messageTag.setKey(LanguageUtil.format (pageContext, "you-cannot-select-more-than-one-category-for-x", vocabularyName, false));
        messageTag.doEndTag();
        out.write(_caucho_text3, 0, _caucho_text3.length);
      }
      // Written for every matched exception, whichever branch ran.
      out.write('\n');
  }
    // Called whether or not the body was skipped, closing the tag opened above.
    errorTag.doEndTag();
  }
  /**
   * Holds every dependency from init and _caucho_addDepend; _caucho_isModified falls back to its
   * isModified result.
   */
  private DependencyContainer _caucho_depends = new DependencyContainer();

  public ArrayList<Dependency> _caucho_getDependList()
  {
    return _caucho_depends.getDependencies();
  }

  @Override
  public void _caucho_addDepend(PersistentDependency depend)
  {
    // Recorded both in the superclass and locally, so _caucho_getDependList and _caucho_isModified
    // also see dependencies added at run time.
    super._caucho_addDepend(depend);
    _caucho_depends.add(depend);
  }

  protected void _caucho_setNeverModified(boolean isNotModified)
  {
    _caucho_isNotModified = true;
  }

  /**
   * The order of checks matters: a destroyed page is always modified, a never-modified page is
   * not, a server version id different from the one fixed here forces true, and only then are the
   * file and class dependencies consulted.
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
    return 0L;
  }

  @Override
  public void destroy()
  {
    // The flag is set before the superclass teardown, so any later modification check already sees
    // the page as dead.
    _caucho_isDead = true;
    super.destroy();
  }

  public void init(Path appDir)
    throws ServletException
  {
    Path resinHome = CauchoSystem.getResinHome();
    
    MergePath mergePath = new MergePath();
    mergePath.addMergePath(appDir);
    mergePath.addMergePath(resinHome);

    mergePath.addClassPath(((DynamicClassLoader) getClass().getClassLoader()).getResourcePathSpecificFirst());

    Depend depend;
    // Each Depend pairs a path under the application directory with a fixed value; changing any of
    // these files makes the container report the page as modified.
    depend = new Depend(appDir.lookup("html/taglib/ui/asset_categories_error/page.jsp"), 4081611010451321152L, false);
      _caucho_depends.add(depend);
    depend = new Depend(appDir.lookup("html/taglib/ui/asset_categories_error/init.jsp"), -7428264496657097592L, false);
      _caucho_depends.add(depend);
    depend = new Depend(appDir.lookup("html/taglib/init.jsp"), 7729365747648356087L, false);
      _caucho_depends.add(depend);
    depend = new Depend(appDir.lookup("html/common/init.jsp"), -3022172792939227056L, false);
      _caucho_depends.add(depend);
    depend = new Depend(appDir.lookup("html/common/init-ext.jsp"), 3629350725244133673L, false);
      _caucho_depends.add(depend);
    depend = new Depend(appDir.lookup("html/taglib/init-ext.jsp"), 3629350725244133673L, false);
      _caucho_depends.add(depend);
    depend = new Depend(appDir.lookup("WEB-INF/tld/liferay-theme.tld"), 8128216743649161219L, false);
      _caucho_depends.add(depend);
      // Tag handler and tag-info classes are tracked as well, each by class name with its own
      // fixed value.
      _caucho_depends.add(new ClassDependency("com.liferay.taglib.theme.DefineObjectsTag", -4241833970656848088L));
      _caucho_depends.add(new ClassDependency("com.liferay.taglib.theme.DefineObjectsTei", -4643900385513026711L));
    depend = new Depend(appDir.lookup("WEB-INF/tld/liferay-ui.tld"), 8051266064131986951L, false);
      _caucho_depends.add(depend);
      _caucho_depends.add(new ClassDependency("com.liferay.taglib.ui.MessageTag", -5976112197775498531L));
      _caucho_depends.add(new ClassDependency("com.liferay.taglib.ui.ErrorTag", 8993712998594852727L));
      _caucho_depends.add(new ClassDependency("com.liferay.taglib.ui.ErrorTei", -3497179262137384390L));
  }

  /**
   * Holds at most one handler per tag type for a single request; fields stay null until their
   * getter first runs, and release touches only those created.
   */
  final static class TagState {
    private DefineObjectsTag _jsp_defineObjectsTag;
    private ErrorTag _jsp_errorTag;
    private MessageTag _jsp_messageTag;
  
    final DefineObjectsTag getDefineObjectsTag(PageContext pageContext, JspTag parent) 
      throws Throwable
    {
      // Created and configured only on the first call; later calls ignore their arguments and
      // return the same instance.
      if (_jsp_defineObjectsTag == null) {
        _jsp_defineObjectsTag = new DefineObjectsTag();
        _jsp_defineObjectsTag.setPageContext(pageContext);
        // A classic Tag becomes the parent directly, a SimpleTag is wrapped in a TagAdapter, and
        // anything else, including the null parent this page passes, leaves no parent.
        if (parent instanceof Tag)
          _jsp_defineObjectsTag.setParent((Tag) parent);
        else if (parent instanceof SimpleTag)
          _jsp_defineObjectsTag.setParent(new TagAdapter((SimpleTag) parent));
        else
          _jsp_defineObjectsTag.setParent(null);

      }
      return _jsp_defineObjectsTag;
    }
  
    final ErrorTag getErrorTag(PageContext pageContext, JspTag parent) 
      throws Throwable
    {
      // Same lazy creation and parent mapping as the define-objects tag.
      if (_jsp_errorTag == null) {
        _jsp_errorTag = new ErrorTag();
        _jsp_errorTag.setPageContext(pageContext);
        if (parent instanceof Tag)
          _jsp_errorTag.setParent((Tag) parent);
        else if (parent instanceof SimpleTag)
          _jsp_errorTag.setParent(new TagAdapter((SimpleTag) parent));
        else
          _jsp_errorTag.setParent(null);

      }
      return _jsp_errorTag;
    }
  
    final MessageTag getMessageTag(PageContext pageContext, JspTag parent) 
      throws Throwable
    {
      if (_jsp_messageTag == null) {
        _jsp_messageTag = new MessageTag();
        _jsp_messageTag.setPageContext(pageContext);
        // The parent is the error tag field, not the argument, so getErrorTag must run first;
        // _jspService does so, otherwise the parent would be null.
        _jsp_messageTag.setParent(_jsp_errorTag);
      }
      return _jsp_messageTag;
    }
  
    void release()
    {
      // Null checks skip tags that this request never created, such as the message tag when no
      // error matched.
      if (_jsp_defineObjectsTag != null)
        _jsp_defineObjectsTag.release();
      if (_jsp_errorTag != null)
        _jsp_errorTag.release();
      if (_jsp_messageTag != null)
        _jsp_messageTag.release();
    }
  }

  public HashMap<String,Method> _caucho_getFunctionMap()
  {
    return _jsp_functionMap;
  }

  public void caucho_init(ServletConfig config)
  {
    try {
      WebApp webApp = (WebApp) config.getServletContext();
      init(config);
      // A negative check interval leaves the container's default interval untouched.
      if (JspManager.getCheckInterval() >= 0)
        _caucho_depends.setCheckInterval(JspManager.getCheckInterval());
    // Set before the taglib registration; _jspService depends on this field to allocate page
    // contexts.
    _jsp_pageManager = webApp.getJspApplicationContext().getPageManager();
      TaglibManager manager = webApp.getJspApplicationContext().getTaglibManager();
    // Each call adds the functions of the taglib at the given URI under its prefix into the shared
    // map; repeated calls from other instances write into that same static map.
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
      new InitPageContextImpl(webApp, this);
    } catch (Exception e) {
      // Any exception during setup is rethrown as a ConfigException, so a partially initialized
      // page surfaces as a configuration error.
      throw ConfigException.create(e);
    }
  }

  /**
   * Text chunks are stored as char arrays so out.write can emit each one whole with an offset of 0
   * and its full length; _caucho_indent and _caucho_text1 are each written twice.
   */
  private final static char []_caucho_text3 = ("\n\t\t").toCharArray();
  private final static char []_caucho_indent = ("\n\n\t").toCharArray();
  private final static char []_caucho_text2 = ("\n\t\t\t").toCharArray();
  private final static char []_caucho_text1 = ("\n\n\n\n\n\n").toCharArray();
  private final static char []_caucho_text0 = ("\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n").toCharArray();
}
