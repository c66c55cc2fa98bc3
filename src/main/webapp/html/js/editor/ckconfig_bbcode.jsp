<%--
The editor configuration that ckeditor_bbcode.jsp names: CKEditor with its bbcode plugin, which
edits BBCode. Images keep the standard image plugin, whose dialog sizes them: the enhanced image
plugin, image2, would lose an image's address when the bbcode plugin writes [img].
--%>
<%@ page contentType="text/javascript; charset=UTF-8" %>
CKEDITOR.editorConfig = function(config) {
	config.extraPlugins = 'bbcode';
};
