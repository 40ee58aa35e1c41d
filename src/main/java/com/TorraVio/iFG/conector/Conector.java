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
			cs.conectar(new ConectorClienteProxy(this));
		}
		catch (final Exception e)
		{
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
			final String[] estilos = (String[]) cs.getEstilos().toArray(new String[0]);
			String html = "";
			html += "<b>Elija un estilo</b>";
			html += "<hr>";
			html += "<div id=\"qzContextOldEstilo\"></div>";
			html += "<hr>";
			html += "<div><a href=\"javascript:setEstilo(\\'\\')\">-ninguno-</a></div>";

			for (final String estilo : estilos)
			{
				html += "<div><a href=\"javascript:setEstilo(\\'" + escaparJS(escaparHTML(escaparJS(estilo))) + "\\')\">"
						+ escaparJS(escaparHTML(estilo)) + "</a></div>";
			}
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
		final StringBuilder sb = new StringBuilder();
		if (texto == null)
		{
			return "null";
		}
		for (final char c : texto.toCharArray())
		{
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
		return true;
	}

	/**
	 * Envia al servidor la nueva posicion y tamano de un elemento.
	 */
	public void actualizarElemento(final int fila, final int compo, final int x, final int y, final int w, final int h, final Boolean barraFija)
	{
		try
		{
			cs.enviarMensaje(new Mensaje(fila, compo, x, y, w, h, barraFija));
		}
		catch (final Exception e)
		{
			Debug.imprimirError(e);
		}
	}

	/**
	 * Envia al servidor el estilo de un elemento.
	 */
	public void actualizarElemento(final int fila, final int compo, final String ide, final Boolean barraFija)
	{
		try
		{
			cs.enviarMensaje(new Mensaje(fila, compo, ide, barraFija));
		}
		catch (final Exception e)
		{
			Debug.imprimirError(e);
		}
	}

	/**
	 * Envia al servidor las propiedades de un elemento de entrada.
	 */
	public void actualizarElemento(final int fila, final int compo, final String ide, final String texto, final String guia,
									final String longitud, final Boolean insertable, final Boolean requerido, final String tipodato,
									final String modificable, final Boolean ctrlmanual, final String ancho, final String tipoarchivo,
									final String origen, final String editJS, final Boolean barraFija)
	{
		try
		{
			cs.enviarMensaje(new Mensaje(fila, compo, ide, texto, guia, longitud, insertable, requerido, tipodato, modificable, ctrlmanual,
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
	public void actualizarElementoAT(final int fila, final int compo, final String ide, final String texto, final String guia,
										final String longitud, final Boolean insertable, final Boolean requerido, final String alto,
										final String modificable, final Boolean ctrlmanual, final String ancho, final Boolean cortarln,
										final String origen, final Boolean barraFija)
	{
		try
		{
			cs.enviarMensaje(new Mensaje(fila, compo, ide, texto, guia, longitud, insertable, requerido, alto, modificable, ctrlmanual, ancho,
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
	public void actualizarElementoBO(final int fila, final int compo, final String ide, final String guia, final String ejecutar,
										final String accion, final String etiqueta, final String etbinfo, final String posetiq,
										final Boolean insertable, final Boolean barraFija)
	{
		try
		{
			cs.enviarMensaje(new Mensaje(fila, compo, ide, guia, ejecutar, accion, etiqueta, etbinfo, posetiq, insertable, barraFija));
		}
		catch (final Exception e)
		{
			Debug.imprimirError(e);
		}
	}

	/**
	 * Envia al servidor las propiedades de una etiqueta.
	 */
	public void actualizarElementoET(final int fila, final int compo, final String ide, final String texto, final String guia, final String ayudaE,
										final String destino, final String posIcono, final String jvsClick, final Boolean barraFija)
	{
		try
		{
			cs.enviarMensaje(new Mensaje(fila, compo, ide, texto, guia, ayudaE, destino, posIcono, jvsClick, barraFija));
		}

		catch (final Exception e)
		{
			Debug.imprimirError(e);

		}
	}

	/**
	 * Envia al servidor las propiedades de una imagen.
	 */
	public void actualizarElementoIM(final int fila, final int compo, final String ide, final String guia, final String tipoimg,
										final String enlace, final String destino, final Boolean barsec, final String extension,
										final String codper, final String codtipper, final String codtipdoc, final String fuente,
										final Boolean barraFija)
	{
		try
		{
			cs.enviarMensaje(new Mensaje(fila, compo, ide, guia, tipoimg, enlace, destino, barsec, extension, codper, codtipper, codtipdoc,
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
	public void actualizarCombo(final int fila, final int compo, final String ide, final String guia, final String selini,
									final String valopts, final String valtagopts, final String ancho, final Boolean primopcvacia,
									final String numlns, final Boolean multsel, final Boolean insertable, final String modificable,
									final Boolean requerido, final Boolean ctrlmanual, final String origen, final String editJS,
									final Boolean barraFija)
	{
		try
		{
			cs.enviarMensaje(new Mensaje(fila, compo, ide, guia, selini, valopts, valtagopts, ancho, primopcvacia, numlns, multsel, insertable,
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
	public void actualizarCheck(final int fila, final int compo, final String ide, final String guia, final String etiqueta,
									final String ladoetiq, final Boolean seleccionado, final String espacios, final Boolean insertable,
									final String modificable, final String valorsel, final Boolean ctrlmanual, final String origen,
									final String editJS, final Boolean barraFija)
	{
		try
		{
			cs.enviarMensaje(new Mensaje(fila, compo, ide, guia, etiqueta, ladoetiq, seleccionado, espacios, insertable, modificable, valorsel,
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
	public void actualizarLOV(final int fila, final int compo, final String ide, final String guia, final String campos, final String origenes,
								final String evaluarqfun, final String qlv1, final String subsistemaf4, final String transacionf4,
								final String notransf4, final String tipoVentanaf4, final String anchoF4, final String altoF4,
								final Boolean jsalcerrarLOV, final String iconoF4, final String tipodoc, final String tipoper,
								final String textoF4, final Boolean borrarcamposlv, final String reflv, final Boolean barraFija)
	{
		try
		{
			cs.enviarMensaje(new Mensaje(fila, compo, ide, guia, campos, origenes, evaluarqfun, qlv1, subsistemaf4, transacionf4, notransf4,
											tipoVentanaf4, anchoF4, altoF4, jsalcerrarLOV, iconoF4, tipodoc, tipoper, textoF4, borrarcamposlv,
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
	public void actualizarLT(final int fila, final int compo, final String ide, final String tabs, final String texts, final String gndimag,
								final String valjvs, final String altitojvs, final String aligntexts, final String xytabs,
								final Boolean barraFija)
	{
		try
		{
			cs.enviarMensaje(new Mensaje(fila, compo, ide, tabs, texts, gndimag, valjvs, altitojvs, aligntexts, xytabs, barraFija));
		}
		catch (final Exception e)
		{
			Debug.imprimirError(e);
		}
	}

	/**
	 * Envia al servidor las propiedades de una lista de formularios.
	 */
	public void actualizarLF(final int fila, final int compo, final String ide, final String forms, final String f7cons, final String alttxts,
								final String grndimag, final String basesc, final String jvsfs, final String altitojvs, final String aligntext,
								final String xytabs2, final Boolean barraFija)
	{
		try
		{
			cs.enviarMensaje(new Mensaje(fila, compo, ide, forms, f7cons, alttxts, grndimag, basesc, jvsfs, altitojvs, aligntext, xytabs2,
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
	public void actualizarLM(final int fila, final int compo, final String ide, final String lista, final String links, final String ancho,
								final String desviacion, final String raiz, final Boolean barraFija)
	{
		try
		{
			cs.enviarMensaje(new Mensaje(fila, compo, ide, lista, links, ancho, desviacion, raiz, barraFija));
		}
		catch (final Exception e)
		{
			Debug.imprimirError(e);
		}
	}

	/**
	 * Envia al servidor las propiedades de un elemento oculto.
	 */
	public void actualizarOculto(final int fila, final int compo, final String ide, final String texto, final String tipodato,
									final Boolean insertable, final Boolean ctrlmanual, final String tipoarchivo, final String origen,
									final Boolean barraFija)
	{
		try
		{
			cs.enviarMensaje(new Mensaje(fila, compo, ide, texto, tipodato, insertable, ctrlmanual, tipoarchivo, origen, true, barraFija));
		}
		catch (final Exception e)
		{
			Debug.imprimirError(e);
		}
	}

	/**
	 * Envia al servidor las propiedades de una fila.
	 */
	public void actualizarFila(final String ideFila, final Integer limiteSup, final Integer limiteInf, final Integer limiteDer,
								final String alinVer, final Integer clonMax, final Integer presMax, final String botones, final String flechas,
								final String styleCSSBtns, final Integer csp, final String brFila, final Boolean b, final int fila,
								final Boolean barraFija)
	{
		try
		{
			cs.enviarMensaje(new Mensaje(ideFila, limiteSup, limiteInf, limiteDer, alinVer, clonMax, presMax, botones, flechas, styleCSSBtns,
											csp, brFila, b, fila, true, barraFija));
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
										final Boolean posAbsForm, final String jvsInicial, final String jvsEnviar, final String adicionMsj,
										final String subsistema, final String transaccion, final String idioma, final String versionForm,
										final Boolean esMaestroDetalle, final Boolean octavaPage, final Boolean ctrlLecPagePinPad,
										final String ctrlPagination, final String controlCambioMan, final Boolean modificarForm,
										final Boolean barraFija)
	{
		try
		{
			cs.enviarMensaje(new Mensaje(tituloForm, estiloForm, margenIzqForm, margenSupForm, posAbsForm, jvsInicial, jvsEnviar, adicionMsj,
											subsistema, transaccion, idioma, versionForm, esMaestroDetalle, octavaPage, ctrlLecPagePinPad,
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
	public void crearElmto(final int fla, final int clm, final String tipoCompo, final Boolean nemonico)
	{
		try
		{
			cs.enviarMensaje(new Mensaje(true, null, fla, clm, tipoCompo, nemonico));
		}
		catch (final Exception e)
		{
			Debug.imprimirError(e);
		}
	}

	/**
	 * Solicita al servidor borrar un elemento.
	 */
	public void borrarElmto(final int fla, final int clm, final Boolean nemonico)
	{
		try
		{
			cs.enviarMensaje(new Mensaje(null, true, fla, clm, nemonico));
		}
		catch (final Exception e)
		{
			Debug.imprimirError(e);
		}
	}

	/**
	 * Solicita al servidor crear una fila.
	 */
	public void crearFila(final Boolean masAnc, final int cant, final Boolean nemonico)
	{
		try
		{
			cs.enviarMensaje(new Mensaje(masAnc, cant, nemonico));
		}
		catch (final Exception e)
		{
			Debug.imprimirError(e);
		}
	}

	/**
	 * Solicita al servidor un nuevo formulario.
	 */
	public void nuevoFormulario(final Boolean xmlBo, final Boolean clonFormatoMas, final Boolean nemonico)
	{
		try
		{
			cs.enviarMensaje(new Mensaje(xmlBo, clonFormatoMas, nemonico));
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
		final JavascriptFormater jf = new JavascriptFormater(jvs, comments, EventHandlers);

		return jf.formatear();
	}
}
