/*
 * Builds a Formulario tree from an XML file. parse reads the document through ParserGeneral and
 * requires the root to be Formulario. leer then walks the tree recursively, turning each node's
 * attributes into the object's properties. FBloque is allowed only under the form, and Fila under
 * the form or a block. Any element under a Fila becomes the Elemento class of the same name.
 */
package com.TorraVio.xml.Parser;

import com.TorraVio.xml.Formas.BaseFormas;
import com.TorraVio.xml.Formas.Elemento;
import com.TorraVio.xml.Formas.FBloque;
import com.TorraVio.xml.Formas.Fila;
import com.TorraVio.xml.Formas.Formulario;

import java.util.HashMap;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Lee el XML de un formulario (el que escribe Formulario.toXml()).
 */
public class ParserFormulario
{
	public ParserFormulario()
	{
	}

	public static Formulario parse(String rutaArchivo) throws ExcepcionParser
	{
		Element raiz = ParserGeneral.parseDoc(rutaArchivo).getDocumentElement();
		if (!raiz.getNodeName().equals("Formulario"))
			throw new ExcepcionParser("EL ARCHIVO NO ES UN FORMULARIO : " + rutaArchivo);
		Formulario forma = new Formulario();
		leer(raiz, forma);
		return forma;
	}

	/** Pasa los atributos del nodo al objeto y agrega sus hijos */
	private static void leer(Element nodo, BaseFormas objeto) throws ExcepcionParser
	{
		HashMap<String, String> valores = new HashMap<String, String>();
		NamedNodeMap atributos = nodo.getAttributes();
		for (int i = 0; i < atributos.getLength(); i++)
			valores.put(atributos.item(i).getNodeName(), atributos.item(i).getNodeValue());
		// Attributes are set before any child is read, and only element children are visited, so
		// text and whitespace between tags are ignored.
		objeto.setPropiedades(valores);
		NodeList hijos = nodo.getChildNodes();
		for (int i = 0; i < hijos.getLength(); i++)
		{
			if (hijos.item(i).getNodeType() != Node.ELEMENT_NODE)
				continue;
			Element hijo = (Element) hijos.item(i);
			String nombre = hijo.getNodeName();
			// The branches are tried in order. A child of an Elemento, or an FBloque inside an
			// FBloque, matches none of them and throws NODO INESPERADO.
			if (objeto instanceof Formulario && nombre.equals("FBloque"))
			{
				FBloque bloque = new FBloque(0);
				leer(hijo, bloque);
				((Formulario) objeto).add(bloque);
			}
			else if ((objeto instanceof Formulario || objeto instanceof FBloque) && nombre.equals("Fila"))
			{
				Fila fila = new Fila();
				if (objeto instanceof Formulario)
					((Formulario) objeto).add(fila);
				else
					((FBloque) objeto).add(fila);
				leer(hijo, fila);
			}
			else if (objeto instanceof Fila)
			{
				Elemento elemento;
				try
				{
					// The tag must name a class in com.TorraVio.xml.Formas that extends Elemento
					// and has a no-argument constructor. A missing class, a failed construction or
					// a failed cast all become the same ExcepcionParser.
					elemento = (Elemento) Class.forName("com.TorraVio.xml.Formas." + nombre).getDeclaredConstructor().newInstance();
				}
				catch (Exception e)
				{
					throw new ExcepcionParser("TIPO DE ELEMENTO DESCONOCIDO : " + nombre);
				}
				((Fila) objeto).add(elemento);
				leer(hijo, elemento);
			}
			else
				throw new ExcepcionParser("NODO INESPERADO : " + nombre + " EN " + nodo.getNodeName());
		}
	}
}
