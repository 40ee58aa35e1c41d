package com.TorraVio.xml.Parser;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;

/**
 * Lectura de un archivo XML como documento DOM.
 */
public class ParserGeneral
{
	public ParserGeneral()
	{
	}

	public static Document parseDoc(String rutaArchivo) throws ExcepcionParser
	{
		File archivo = new File(rutaArchivo);
		// Missing paths and directories are rejected before any parsing.
		if (!archivo.isFile())
			throw new ExcepcionParser("ARCHIVO NO EXISTE : " + rutaArchivo);
		try
		{
			// sin entidades ni DTD externos: el archivo no lee otros archivos ni la red
			DocumentBuilderFactory fabrica = DocumentBuilderFactory.newInstance();
			fabrica.setFeature("http://xml.org/sax/features/external-general-entities", false);
			fabrica.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			fabrica.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			return fabrica.newDocumentBuilder().parse(archivo);
		}
		catch (Exception e)
		{
			// Any I/O or parse error, and a feature the factory does not support, ends up here
			// with the underlying message.
			throw new ExcepcionParser("ARCHIVO SELECCIONADO NO SE PUDO ABRIR : " + e.getMessage());
		}
	}
}
