/*
 * Links a browser page to a remote ConectorServidor over RMI and relays traffic both ways. init
 * looks the server up in the RMI registry on localhost port 10999, under a name ending in the
 * applet parameter nombreUnico, then hands the server a ConectorClienteProxy built around this
 * applet so it can call back recargar, cerrar and ping. start fetches the style names from the
 * server and writes a clickable menu into the page through JSObject. The actualizar, crear,
 * borrar, regenerarHtml and nuevoFormulario methods pack their arguments into a Mensaje and send
 * it through cs, so they depend on init having set cs first. Every method that calls the server or
 * the page catches any exception and passes it to Debug.imprimirError instead of throwing it.
 */
package com.TorraVio.iFG.conector;

import com.TorraVio.common.Debug;
import com.TorraVio.javascriptEditorKit.JavascriptFormater;

import java.rmi.Naming;
import java.rmi.RemoteException;

import javax.swing.JApplet;

import netscape.javascript.JSObject;

/**
 * Clase que intencta la conexin entre ifG y el proxy.
 */
public class Conector extends JApplet implements ConectorCliente
{
	/**
	 * JApplet is Serializable, so the class declares a fixed serial version.
	 */
	private static final long serialVersionUID = 1L;

	/** Referencia a la clase que se conecta con el proxy. */
	private ConectorServidor cs;

	/**
	 * Constructor vaco por defecto.
	 */
	public Conector()
	{
	}

	/**
	 * Obtiene conexin con ConectorServidor, esta clase ser localizada en
	 * rmi://localhost:10999/ConectorServidor'nombreUnico'. Luego se conecta.
	 */
	@Override
	public void init()
	{
		try
		{
			// Crea la referencia al objeto remoto.
			cs = (ConectorServidor) Naming.lookup("rmi://localhost:10999/ConectorServidor" + getParameter("nombreUnico"));
			// The server receives a ConectorClienteProxy wrapping this applet, not the applet
			// itself, and uses it for the recargar, cerrar and ping callbacks.
			cs.conectar(new ConectorClienteProxy(this));
		}
		catch (final Exception e)
		{
			// If the lookup fails, cs keeps its previous value, which is null on a first run, and
			// every later call through cs ends in that method's own catch block.
			Debug.imprimirError(e);
		}
	}

	/**
	 * Genera menu con estilos.
	 */
	@Override
	public void start()
	{
		try
		{
			// Copies the style names returned by the server into an array; each one becomes one
			// menu entry below.
			final String[] estilos = (String[]) cs.getEstilos().toArray(new String[0]);
			String html = "";
			html += "<b>Elija un estilo</b>";
			html += "<hr>";
			html += "<div id=\"qzContextOldEstilo\"></div>";
			html += "<hr>";
			// Inside the Java literal, \\' yields \' in the built string, which the outer
			// single-quoted JavaScript literal of the eval turns back into a plain quote, so the
			// page receives href="javascript:setEstilo('')".
			html += "<div><a href=\"javascript:setEstilo(\\'\\')\">-ninguno-</a></div>";

			for (final String estilo : estilos)
			{
				html += "<div><a href=\"javascript:setEstilo(\\'" + escaparJS(escaparHTML(escaparJS(estilo))) + "\\')\">"
						+ escaparJS(escaparHTML(estilo)) + "</a></div>";
			}
			// The whole menu is placed inside one single-quoted JavaScript literal, which is why
			// every piece of html was JavaScript-escaped. The getElementById check makes the
			// script do nothing when the page has no contextMenu element.
			JSObject.getWindow(this).eval("if(document.getElementById('contextMenu'))document.getElementById('contextMenu').innerHTML='" + html + "';");
		}
		catch (final Exception e)
		{
			Debug.imprimirError(e);
		}
	}

	/**
	 * @see com.TorraVio.iFG.conector.ConectorCliente#recargar(java.lang.String)
	 */
	@Override
	public void recargar(final String url) throws RemoteException
	{
		try
		{
			// The URL is escaped so that quotes or backslashes in it cannot end the literal before
			// the assignment to location.
			JSObject.getWindow(this).eval("document.location.href='" + escaparJS(url) + "';");
		}
		catch (final Exception e)
		{
			Debug.imprimirError(e);
		}
	}

	/**
	 * Convierte un texto en contenido de un literal de cadena javascript.
	 */
	private static String escaparJS(final String texto)
	{
		// Produces text meant to sit between quotes that the caller supplies. It is not a complete
		// JavaScript literal.
		final StringBuilder sb = new StringBuilder();
		// Null becomes the four letters null, which the caller's quotes turn into the string
		// "null", not a JavaScript null; for example, recargar(null) navigates to the relative
		// address null.
		if (texto == null)
		{
			return "null";
		}
		for (final char c : texto.toCharArray())
		{
			// Only ASCII letters, digits, space, underscore, hyphen and dot pass through
			// unchanged. Everything else, including quotes, backslashes, angle brackets and
			// non-ASCII characters, is escaped.
			if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || c == ' ' || c == '_' || c == '-' || c == '.')
			{
				sb.append(c);
			}
			else
			{
				sb.append(String.format("\\u%04x", (int) c));
			}
		}
		return sb.toString();
	}

	/**
	 * Convierte un texto en contenido html.
	 */
	private static String escaparHTML(final String texto)
	{
		final StringBuilder sb = new StringBuilder();
		// Replaces the five characters that matter in HTML text and attribute values with
		// entities, so <b> becomes &lt;b&gt;. All other characters, backslashes included, are
		// copied unchanged, which is what lets the JavaScript escapes in start pass through this
		// step intact.
		for (final char c : texto.toCharArray())
		{
			switch (c)
			{
				case '&':
					sb.append("&amp;");
					break;
				case '<':
					sb.append("&lt;");
					break;
				case '>':
					sb.append("&gt;");
					break;
				case '"':
					sb.append("&quot;");
					break;
				case '\'':
					sb.append("&#39;");
					break;
				default:
					sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * @see com.TorraVio.iFG.conector.ConectorCliente#cerrar()
	 */
	@Override
	public void cerrar() throws RemoteException
	{
		try
		{
			// Server callback that closes the page window through JavaScript after first clearing
			// window.opener.
			JSObject.getWindow(this).eval("window.opener=null;window.close();");
		}
		catch (final Exception e)
		{
			Debug.imprimirError(e);
		}
	}

	/**
	 * @see com.TorraVio.iFG.conector.ConectorCliente#ping()
	 */
	@Override
	public boolean ping() throws RemoteException
	{
		// The answer itself carries no information. If this client cannot be reached, the RMI call
		// fails on the server side with a RemoteException instead of returning.
		return true;
	}

	/**
	 * Envia al servidor la nueva posicion y tamano de un elemento.
	 */
	public void actualizarElemento(final int fila, final int elemento, final int x, final int y, final int w, final int h, final Boolean barraFija)
	{
		try
		{
			// This is one of three public actualizarElemento overloads; the argument list chosen
			// by the caller decides both the overload and the Mensaje constructor. This one
			// carries geometry: position x,y and size w,h.
			cs.enviarMensaje(new Mensaje(fila, elemento, x, y, w, h, barraFija));
		}
		catch (final Exception e)
		{
			Debug.imprimirError(e);
		}
	}

	/**
	 * Envia al servidor el estilo de un elemento.
	 */
	public void actualizarElemento(final int fila, final int elemento, final String estilo, final Boolean barraFija)
	{
		try
		{
			// Sends only the style name for the element at fila and elemento.
			cs.enviarMensaje(new Mensaje(fila, elemento, estilo, barraFija));
		}
		catch (final Exception e)
		{
			Debug.imprimirError(e);
		}
	}

	/**
	 * Envia al servidor las propiedades de un elemento de entrada.
	 */
	public void actualizarElemento(final int fila, final int elemento, final String tabFila, final String texto, final String guia,
									final String longitud, final Boolean insertable, final Boolean requerido, final String tipodato,
									final String modificable, final Boolean ctrlmanual, final String ancho, final String tipoarchivo,
									final String origen, final String editJS, final Boolean barraFija)
	{
		try
		{
			// Sixteen arguments in this order. The Mensaje constructor is picked by their count
			// and types, so reordering or retyping a parameter can silently select another
			// constructor.
			cs.enviarMensaje(new Mensaje(fila, elemento, tabFila, texto, guia, longitud, insertable, requerido, tipodato, modificable, ctrlmanual,
											ancho, tipoarchivo, origen, editJS, barraFija));
		}
		catch (final Exception e)
		{
			Debug.imprimirError(e);
		}
	}

	/**
	 * Envia al servidor las propiedades de un area de texto.
	 */
	public void actualizarElementoAT(final int fila, final int elemento, final String tabFila, final String texto, final String guia,
										final String longitud, final Boolean insertable, final Boolean requerido, final String alto,
										final String modificable, final Boolean ctrlmanual, final String ancho, final Boolean cortarln,
										final String origen, final Boolean barraFija)
	{
		try
		{
			// The argument list resembles the input-element overload, but alto takes the place of
			// tipodato and cortarln is a Boolean, so a different Mensaje constructor is used.
			cs.enviarMensaje(new Mensaje(fila, elemento, tabFila, texto, guia, longitud, insertable, requerido, alto, modificable, ctrlmanual, ancho,
											cortarln, origen, barraFija));
		}
		catch (final Exception e)
		{
			Debug.imprimirError(e);
		}
	}

	/**
	 * Envia al servidor las propiedades de un boton.
	 */
	public void actualizarElementoBO(final int fila, final int elemento, final String tabFila, final String guia, final String ejecutar,
										final String accion, final String etiqueta, final String imagen, final String posetiq,
										final Boolean insertable, final Boolean barraFija)
	{
		try
		{
			cs.enviarMensaje(new Mensaje(fila, elemento, tabFila, guia, ejecutar, accion, etiqueta, imagen, posetiq, insertable, barraFija));
		}
		catch (final Exception e)
		{
			Debug.imprimirError(e);
		}
	}

	/**
	 * Envia al servidor las propiedades de una etiqueta.
	 */
	public void actualizarElementoET(final int fila, final int elemento, final String tabFila, final String texto, final String guia, final String enlace,
										final String destino, final String ide, final String jvscript, final Boolean barraFija)
	{
		try
		{
			// Ten arguments; Java overload resolution keeps this separate from the button and menu
			// messages by count and types.
			cs.enviarMensaje(new Mensaje(fila, elemento, tabFila, texto, guia, enlace, destino, ide, jvscript, barraFija));
		}

		catch (final Exception e)
		{
			Debug.imprimirError(e);

		}
	}

	/**
	 * Envia al servidor las propiedades de una imagen.
	 */
	public void actualizarElementoIM(final int fila, final int elemento, final String tabFila, final String guia, final String tipoimg,
										final String enlace, final String destino, final Boolean barsec, final String extension,
										final String codper, final String codtipper, final String codtipdoc, final String fuente,
										final Boolean barraFija)
	{
		try
		{
			// Fourteen arguments, including the Boolean barsec.
			cs.enviarMensaje(new Mensaje(fila, elemento, tabFila, guia, tipoimg, enlace, destino, barsec, extension, codper, codtipper, codtipdoc,
											fuente, barraFija));
		}
		catch (final Exception e)
		{
			Debug.imprimirError(e);
		}
	}

	/**
	 * Envia al servidor las propiedades de un combo.
	 */
	public void actualizarCombo(final int fila, final int elemento, final String tabFila, final String guia, final String selini,
									final String valopts, final String valtagopts, final String ancho, final Boolean primopcvacia,
									final String numlns, final Boolean multsel, final Boolean insertable, final String modificable,
									final Boolean requerido, final Boolean ctrlmanual, final String origen, final String editJS,
									final Boolean barraFija)
	{
		try
		{
			// Eighteen arguments, the combo's option settings among them.
			cs.enviarMensaje(new Mensaje(fila, elemento, tabFila, guia, selini, valopts, valtagopts, ancho, primopcvacia, numlns, multsel, insertable,
											modificable, requerido, ctrlmanual, origen, editJS, barraFija));
		}
		catch (final Exception e)
		{
			Debug.imprimirError(e);
		}
	}

	/**
	 * Envia al servidor las propiedades de un check.
	 */
	public void actualizarCheck(final int fila, final int elemento, final String tabFila, final String guia, final String etiqueta,
									final String ladoetiq, final Boolean seleccionado, final String espacios, final Boolean insertable,
									final String modificable, final String valorsel, final Boolean ctrlmanual, final String origen,
									final String editJS, final Boolean barraFija)
	{
		try
		{
			// Fifteen arguments for a check.
			cs.enviarMensaje(new Mensaje(fila, elemento, tabFila, guia, etiqueta, ladoetiq, seleccionado, espacios, insertable, modificable, valorsel,
											ctrlmanual, origen, editJS, barraFija));
		}
		catch (final Exception e)
		{
			Debug.imprimirError(e);
		}
	}

	/**
	 * Envia al servidor las propiedades de una lista de valores.
	 */
	public void actualizarLOV(final int fila, final int elemento, final String tabFila, final String guia, final String campos, final String origenes,
								final String evaluarqfun, final String qlv1, final String subsistemaf4, final String transacionf4,
								final String nomventana, final String tipoVentanaf4, final String anchoF4, final String altoF4,
								final Boolean jsalcerrarLOV, final String paramimages, final String tipodoc, final String tipoper,
								final String textoF4, final Boolean borrarcamposlv, final String reflv, final Boolean barraFija)
	{
		try
		{
			// Twenty-two arguments, the longest element message.
			cs.enviarMensaje(new Mensaje(fila, elemento, tabFila, guia, campos, origenes, evaluarqfun, qlv1, subsistemaf4, transacionf4, nomventana,
											tipoVentanaf4, anchoF4, altoF4, jsalcerrarLOV, paramimages, tipodoc, tipoper, textoF4, borrarcamposlv,
											reflv, barraFija));
		}
		catch (final Exception e)
		{
			Debug.imprimirError(e);
		}
	}

	/**
	 * Envia al servidor las propiedades de una lista de tabs.
	 */
	public void actualizarLT(final int fila, final int elemento, final String tabFila, final String tabs, final String textos, final String bajarTextos,
								final String validacion, final String juegoImgs, final String alignTexTabs, final String ubicacionTabs,
								final Boolean barraFija)
	{
		try
		{
			// Eleven arguments: fila, elemento, eight Strings and barraFija.
			cs.enviarMensaje(new Mensaje(fila, elemento, tabFila, tabs, textos, bajarTextos, validacion, juegoImgs, alignTexTabs, ubicacionTabs, barraFija));
		}
		catch (final Exception e)
		{
			Debug.imprimirError(e);
		}
	}

	/**
	 * Envia al servidor las propiedades de una lista de formularios.
	 */
	public void actualizarLF(final int fila, final int elemento, final String tabFila, final String formularios, final String consultaF7, final String textos,
								final String bajarTextos, final String camComunes, final String validacion, final String juegoImgs, final String alignTexTabs,
								final String ubicacionTabs, final Boolean barraFija)
	{
		try
		{
			// Thirteen arguments for a form list.
			cs.enviarMensaje(new Mensaje(fila, elemento, tabFila, formularios, consultaF7, textos, bajarTextos, camComunes, validacion, juegoImgs, alignTexTabs, ubicacionTabs,
											barraFija));
		}
		catch (final Exception e)
		{
			Debug.imprimirError(e);
		}
	}

	/**
	 * Envia al servidor las propiedades de una lista de menu.
	 */
	public void actualizarLM(final int fila, final int elemento, final String tabFila, final String lista, final String enlaces, final String ancho,
								final String desviacion, final String compensacion, final Boolean barraFija)
	{
		try
		{
			// Nine arguments for a menu list.
			cs.enviarMensaje(new Mensaje(fila, elemento, tabFila, lista, enlaces, ancho, desviacion, compensacion, barraFija));
		}
		catch (final Exception e)
		{
			Debug.imprimirError(e);
		}
	}

	/**
	 * Envia al servidor las propiedades de un elemento oculto.
	 */
	public void actualizarOculto(final int fila, final int elemento, final String tabFila, final String texto, final String tipodato,
									final Boolean insertable, final Boolean ctrlmanual, final String tipoarchivo, final String origen,
									final Boolean barraFija)
	{
		try
		{
			// Adds the literal true before barraFija, beyond the values received. Together with
			// the argument types, this fixes which Mensaje constructor is used.
			cs.enviarMensaje(new Mensaje(fila, elemento, tabFila, texto, tipodato, insertable, ctrlmanual, tipoarchivo, origen, true, barraFija));
		}
		catch (final Exception e)
		{
			Debug.imprimirError(e);
		}
	}

	/**
	 * Envia al servidor las propiedades de una fila.
	 */
	public void actualizarFila(final String tabFila, final Integer x, final Integer h, final Integer b,
								final String tipoFila, final Integer clonMax, final Integer presMax, final String posBotones, final String posFlechas,
								final String estiloBotones, final Integer anchoFila, final String colorFila, final Boolean registroMD, final int fila,
								final Boolean barraFija)
	{
		try
		{
			// Unlike the element methods, the row fields come first and fila comes near the end.
			// The literal true is again added before barraFija.
			cs.enviarMensaje(new Mensaje(tabFila, x, h, b, tipoFila, clonMax, presMax, posBotones, posFlechas, estiloBotones,
											anchoFila, colorFila, registroMD, fila, true, barraFija));
		}
		catch (final Exception e)
		{
			Debug.imprimirError(e);
		}
	}

	/**
	 * Envia al servidor las propiedades del formulario.
	 */
	public void actualizarFormulario(final String tituloForm, final String estiloForm, final Integer margenIzqForm, final Integer margenSupForm,
										final Boolean posRelElmtosForm, final String jvsInicial, final String accionForm, final String tipoMensajeForm,
										final String subsistema, final String transaccion, final String idioma, final String versionForm,
										final Boolean esMaestroDetalle, final Boolean consPosF12Form, final Boolean impLibRecForm,
										final String ctrlPagination, final String controlCambioMan, final Boolean modificarForm,
										final Boolean barraFija)
	{
		try
		{
			// Carries form-wide settings; no fila or elemento is sent.
			cs.enviarMensaje(new Mensaje(tituloForm, estiloForm, margenIzqForm, margenSupForm, posRelElmtosForm, jvsInicial, accionForm, tipoMensajeForm,
											subsistema, transaccion, idioma, versionForm, esMaestroDetalle, consPosF12Form, impLibRecForm,
											ctrlPagination, controlCambioMan, modificarForm, barraFija));
		}
		catch (final Exception e)
		{
			Debug.imprimirError(e);
		}
	}

	/**
	 * Solicita al servidor regenerar el html.
	 */
	public void regenerarHtml(final Boolean regenerar, final Boolean barraFija)
	{
		try
		{
			// Two Booleans alone select this Mensaje constructor.
			cs.enviarMensaje(new Mensaje(regenerar, barraFija));
		}
		catch (final Exception e)
		{
			Debug.imprimirError(e);
		}
	}

	/**
	 * Solicita al servidor crear un elemento.
	 */
	public void crearElmto(final int fila, final int elemento, final String tipoCompo, final Boolean barraFija)
	{
		try
		{
			// The first two arguments are true and null, the reverse of borrarElmto. The null
			// needs a reference-typed parameter, and it also decides which constructor applies.
			cs.enviarMensaje(new Mensaje(true, null, fila, elemento, tipoCompo, barraFija));
		}
		catch (final Exception e)
		{
			Debug.imprimirError(e);
		}
	}

	/**
	 * Solicita al servidor borrar un elemento.
	 */
	public void borrarElmto(final int fila, final int elemento, final Boolean barraFija)
	{
		try
		{
			// Starts with null and true, followed by fila, elemento and barraFija.
			cs.enviarMensaje(new Mensaje(null, true, fila, elemento, barraFija));
		}
		catch (final Exception e)
		{
			Debug.imprimirError(e);
		}
	}

	/**
	 * Solicita al servidor crear una fila.
	 */
	public void crearFila(final Boolean desdeIfgG, final int fila, final Boolean barraFija)
	{
		try
		{
			// Boolean, int, Boolean; the int in the middle is what separates this from the
			// three-Boolean constructor used by nuevoFormulario.
			cs.enviarMensaje(new Mensaje(desdeIfgG, fila, barraFija));
		}
		catch (final Exception e)
		{
			Debug.imprimirError(e);
		}
	}

	/**
	 * Solicita al servidor un nuevo formulario.
	 */
	public void nuevoFormulario(final Boolean nuevoFormulario, final Boolean desdeGenG, final Boolean barraFija)
	{
		try
		{
			// Three Booleans select a constructor distinct from crearFila's Boolean, int, Boolean.
			cs.enviarMensaje(new Mensaje(nuevoFormulario, desdeGenG, barraFija));
		}
		catch (final Exception e)
		{
			Debug.imprimirError(e);
		}
	}

	/**
	 * Formatea el codigo javascript recibido.
	 */
	public String formatearJS(final String jvs, final boolean comments, final boolean EventHandlers)
	{
		// Works locally and does not use cs, so it does not depend on init having reached the
		// server. Both flags are passed on unchanged.
		final JavascriptFormater jf = new JavascriptFormater(jvs, comments, EventHandlers);

		return jf.formatear();
	}
}
