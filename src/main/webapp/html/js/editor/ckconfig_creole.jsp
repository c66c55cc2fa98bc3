<%--
The editor configuration that ckeditor_creole.jsp names: CKEditor as it comes, editing HTML, with
no Creole conversion, but with the enhanced image plugin, image2, in place of image, so that the
view's image2_disableResizer (hideImageResizing, which the page sets) hides the image resizer.
--%>
<%@ page contentType="text/javascript; charset=UTF-8" %>
CKEDITOR.editorConfig = function(config) {
	config.extraPlugins = 'image2';
	config.removePlugins = 'image';
};
