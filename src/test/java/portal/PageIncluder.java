package portal;

import com.liferay.portal.kernel.portlet.LiferayPortletRequest;
import com.liferay.portal.kernel.portlet.LiferayPortletResponse;
import com.liferay.portal.kernel.util.StringBundler;
import com.liferay.portal.model.Layout;
import com.liferay.portlet.PortletURLUtil;
import com.liferay.portlet.asset.AssetCategoryException;
import com.liferay.portlet.asset.model.AssetVocabulary;

import java.io.IOException;
import java.util.Locale;
import java.util.Map;

import javax.portlet.PortletException;
import javax.portlet.RenderResponse;
import javax.portlet.filter.RenderResponseWrapper;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Stands where the page that includes a page would: sets, from its own parameters, the request
 * and session attributes the included page reads, then includes the page named by "page".
 * Inside a portlet request it then writes the namespace the page asked the portlet response for,
 * and the portlet's current URL.
 * The web app's own class loader loads it (src/test/resin/resin.xml), so the attributes' classes
 * are the page's.
 */
public class PageIncluder extends HttpServlet
{
  protected void doGet(HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException
  {
    if (request.getParameter("content") != null) {
      StringBundler content = new StringBundler();

      for (String part : request.getParameterValues("content"))
        content.append(part);

      request.setAttribute("LAYOUT_CONTENT", content);
    }

    if (request.getParameter("articleId") != null) {
      Layout layout = new Layout();

      layout.getTypeSettingsProperties().setProperty("article-id", request.getParameter("articleId"));
      request.setAttribute("SEL_LAYOUT", layout);
    }

    if (request.getParameter("errorType") != null) {
      AssetVocabulary vocabulary = new AssetVocabulary(Map.of(Locale.ENGLISH, request.getParameter("vocabulary")));

      request.getSession().setAttribute(AssetCategoryException.class.getName(),
        new AssetCategoryException(vocabulary, Integer.parseInt(request.getParameter("errorType"))));
    }

    if (request.getParameter("tabs") != null)
      request.setAttribute("liferay-ui:tabs:names", request.getParameter("tabs").split(","));

    response.setContentType("text/html; charset=UTF-8");

    RenderResponse portletResponse = (RenderResponse) request.getAttribute("javax.portlet.response");
    String[] namespace = new String[1];

    if (portletResponse != null) {
      request.setAttribute("javax.portlet.response", new RenderResponseWrapper(portletResponse) {
        public String getNamespace()
        {
          return namespace[0] = super.getNamespace();
        }
      });
    }

    request.getRequestDispatcher(request.getParameter("page")).include(request, response);

    if (portletResponse != null) {
      try {
        response.getWriter().print("namespace: " + namespace[0] + "\ncurrent URL: " + PortletURLUtil.getCurrent(
          (LiferayPortletRequest) request.getAttribute("javax.portlet.request"), (LiferayPortletResponse) portletResponse));
      } catch (PortletException e) {
        throw new ServletException(e);
      }
    }
  }
}
