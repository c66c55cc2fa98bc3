<%--
The editor view that the editor pages include: a text area that the browser's CKEditor takes
over, with the configuration file the including page named (ckEditorConfigFileName, a file
beside the editor pages) and, when hideImageResizing is true, no image resizer.
--%>
<%@ page contentType="text/html; charset=UTF-8" %>
<%@ page import="com.liferay.portal.kernel.util.GetterUtil" %>
<%@ page import="com.liferay.portal.kernel.util.HtmlUtil" %>
<%@ page import="com.liferay.portal.kernel.util.ParamUtil" %>
<%@ page import="com.liferay.portal.theme.ThemeDisplay" %>
<%
ThemeDisplay themeDisplay = (ThemeDisplay)request.getAttribute(ThemeDisplay.THEME_DISPLAY);

String ckEditorConfigFileName = ParamUtil.getString(request, "ckEditorConfigFileName");
boolean hideImageResizing = GetterUtil.getBoolean(ParamUtil.getString(request, "hideImageResizing"));

String editorPath = themeDisplay.getPathJavaScript() + "/editor";
%>
<textarea id="editor" name="editor"></textarea>

<script src="<%= HtmlUtil.escape(themeDisplay.getCDNHost() + editorPath) %>/ckeditor/ckeditor.js" type="text/javascript"></script>
<script type="text/javascript">
	CKEDITOR.replace(
		'editor',
		{
			customConfig: '<%= HtmlUtil.escapeJS(editorPath + "/" + ckEditorConfigFileName) %>',
			image2_disableResizer: <%= hideImageResizing %>
		}
	);
</script>
