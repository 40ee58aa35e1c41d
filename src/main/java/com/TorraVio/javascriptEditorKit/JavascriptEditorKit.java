/*
 * Swing editor kit that registers the content type "text/javascript" and gives every new document
 * the JavascriptDocument class.
 */
package com.TorraVio.javascriptEditorKit;

import javax.swing.text.Document;
import javax.swing.text.StyledEditorKit;

/**
 * Kit del editor para "text/javascript": sus documentos son JavascriptDocument.
 */
public class JavascriptEditorKit extends StyledEditorKit
{
	private static final long serialVersionUID = 1L;

	public JavascriptEditorKit()
	{
	}

	public String getContentType()
	{
		return "text/javascript";
	}

	public Document createDefaultDocument()
	{
		return new JavascriptDocument();
	}
}
