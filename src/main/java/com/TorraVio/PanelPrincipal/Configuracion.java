/*
 * Loads the eight project settings from torravio.xml in the working directory into one static
 * string array and hands that array out. LeerDatos builds it lazily on first use, and generar
 * rebuilds it from disk on each call. Each recognised child of the root element fills a fixed
 * slot: 0 project name, 1 local directory, 2–4 database server, user and password, and 5–7 web
 * server, user and password. A missing or unparsable file leaves every slot empty except slot 1,
 * which falls back to a public_html folder under the working directory.
 */
package com.TorraVio.PanelPrincipal;

import com.TorraVio.xml.Parser.ExcepcionParser;
import com.TorraVio.xml.Parser.ParserGeneral;

import java.io.File;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class Configuracion
{
	/**
	 * Shared cache of the eight settings; it stays null until LeerDatos or generar first runs.
	 */
	private static String[] informacion = null;
	
	public Configuracion()
	{
	}

	public static String[] LeerDatos() 
	{
		// Only the first call parses the file; later calls return the same array until generar
		// replaces it.
		if(informacion == null)
			generar();
			
		return(informacion);
	}
	
	public static void generar()
	{
		// A new array is assigned on every run, so arrays returned earlier keep their old values,
		// and each slot starts as "" so that absent tags read as empty.
		informacion = new String[] { "", "", "", "", "", "", "", "" };
		
		Document doc = null;
		try
		{
			doc = ParserGeneral.parseDoc(System.getProperty("user.dir")+File.separator+"torravio.xml");
		}
		catch(ExcepcionParser e)
		{
			// A parse failure leaves doc null, so only the empty defaults and the public_html
			// default below apply.
			System.err.println("El archivo de configuración no existe! Será creado.");
		}
		if (doc!=null)
		{				
			//------------- Obtener los atributos del nodo Raiz
			Node node = doc.getDocumentElement();
			if(node.hasChildNodes()) 
			{
				//Todos los atributos 
				NodeList attrs = node.getChildNodes(); 
				for(int i = 0; i < attrs.getLength(); i++) 
				{ 
					// Elements with no children, such as the self-closing tags written for empty
					// fields, are skipped and keep their slot at "".
					if(attrs.item(i).hasChildNodes() && (attrs.item(i).getNodeType() != Node.TEXT_NODE))
					{ 
						if (attrs.item(i).getNodeName().equalsIgnoreCase("nombre-del-proyecto"))
						{
							informacion[0]=attrs.item(i).getFirstChild().getNodeValue();
						}						
						else if (attrs.item(i).getNodeName().equalsIgnoreCase("directorio-local"))
						{
							informacion[1]=attrs.item(i).getFirstChild().getNodeValue();
						}						
						else if (attrs.item(i).getNodeName().equalsIgnoreCase("servidor-remoto-db"))
						{
							informacion[2]=attrs.item(i).getFirstChild().getNodeValue();
						}						
						else if (attrs.item(i).getNodeName().equalsIgnoreCase("usuario-servidor-db"))
						{
							informacion[3]=attrs.item(i).getFirstChild().getNodeValue();
							
						}						
						else if (attrs.item(i).getNodeName().equalsIgnoreCase("contrasena-servidor-db"))
						{
							informacion[4]=attrs.item(i).getFirstChild().getNodeValue();
						}
						else if (attrs.item(i).getNodeName().equalsIgnoreCase("servidor-remoto-web"))
						{
							informacion[5]=attrs.item(i).getFirstChild().getNodeValue();
						}						
						else if (attrs.item(i).getNodeName().equalsIgnoreCase("usuario-servidor-web"))
						{
							informacion[6]=attrs.item(i).getFirstChild().getNodeValue();
						}						
						else if (attrs.item(i).getNodeName().equalsIgnoreCase("contrasena-servidor-web"))
						{
							informacion[7]=attrs.item(i).getFirstChild().getNodeValue();
						}
					}
				}
			}
		}
		//Si el directorio local está vacío se asigna por DEFAULT
		if (informacion[1].equals(""))
			informacion[1] = System.getProperty("user.dir") + File.separator + "public_html";
	}
}
