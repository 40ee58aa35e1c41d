package com.TorraVio.iFG.conector;

import com.TorraVio.common.Debug;
import com.TorraVio.javascriptEditorKit.JavascriptFormater;

import java.rmi.Naming;
import java.rmi.RemoteException;

import javax.swing.JApplet;

import netscape.javascript.JSObject;

public class Conector extends JApplet implements ConectorCliente
{
	private static final long serialVersionUID = 1L;
	
	private ConectorServidor cs;
	
	public void init()
	{
		try
		{
			cs=(ConectorServidor)Naming.lookup("rmi://localhost:10999/ConectorServidor"+getParameter("nombreUnico"));
			cs.conectar(new ConectorClienteProxy(this));
		}
		catch(Exception e)
		{
			Debug.imprimirError(e);
		}
	}
	
	public void start()
	{
		try
		{
			String[] estilos=(String[])cs.getEstilos().toArray(new String[0]);
			String html="";
			html+="<b>Elija un estilo</b>";
			html+="<hr>";
			html+="<div id=\"qzContextOldEstilo\"></div>";
			html+="<hr>";
			html+="<div><a href=\"javascript:setEstilo(\\'\\')\">-ninguno-</a></div>";
			for(String estilo:estilos)
			{
				html+="<div><a href=\"javascript:setEstilo(\\'"+estilo+"\\')\">"+estilo+"</a></div>";
			}
			JSObject.getWindow(this).eval("if(document.getElementById('contextMenu'))document.getElementById('contextMenu').innerHTML='"+html+"';");
		}
		catch(Exception e)
		{
			Debug.imprimirError(e);
		}
	}
	
	public void recargar(String url) throws RemoteException
	{
		try
		{
			JSObject.getWindow(this).eval("document.location.href='"+url+"';");
		}
		catch(Exception e)
		{
			Debug.imprimirError(e);
		}
	}
	
	public void cerrar() throws RemoteException
	{
		try
		{
			JSObject.getWindow(this).eval("window.opener=null;window.close();");
		}
		catch(Exception e)
		{
			Debug.imprimirError(e);
		}
	}
	
	@Override
	public boolean ping() throws RemoteException
	{
		return true;
	}
	
	public void actualizarElemento(int fila, int elemento, int x, int y, int w, int h, Boolean barraFija)
	{
		try
		{
			cs.enviarMensaje(new Mensaje(fila, elemento, x, y, w, h, barraFija));
		}
		catch(Exception e)
		{
			Debug.imprimirError(e);
		}
	}
	
	public void actualizarElemento(int fila, int elemento, String estilo, Boolean barraFija)
	{
		try
		{
			cs.enviarMensaje(new Mensaje(fila, elemento, estilo, barraFija));
		}
		catch(Exception e)
		{
			Debug.imprimirError(e);
		}
	}

	public void actualizarElemento(int fila, int elemento, String tabFila, String texto, String guia, String longitud, Boolean insertable, Boolean requerido, String tipodato, String modificable, Boolean ctrlmanual, String ancho, String tipoarchivo, String origen, String editJS, Boolean barraFija)
	{
		try
		{
			cs.enviarMensaje(new Mensaje(fila, elemento, tabFila, texto, guia, longitud, insertable, requerido, tipodato, modificable, ctrlmanual, ancho, tipoarchivo, origen, editJS, barraFija));
		}
		catch(Exception e)
		{
			Debug.imprimirError(e);
		}
	}
	
	public void actualizarElementoAT(int fila, int elemento, String tabFila, String texto, String guia, String longitud, Boolean insertable, Boolean requerido, String alto, String modificable, Boolean ctrlmanual, String ancho, Boolean cortarln, String origen, Boolean barraFija)
	{
		try
		{
			cs.enviarMensaje(new Mensaje(fila, elemento, tabFila, texto, guia, longitud, insertable, requerido, alto, modificable, ctrlmanual, ancho, cortarln, origen, barraFija));
		}
		catch(Exception e)
		{
			Debug.imprimirError(e);
		}
	}
	
	public void actualizarElementoBO(int fila, int elemento, String tabFila, String guia, String ejecutar, String accion, String etiqueta, String imagen, String posetiq, Boolean insertable, Boolean barraFija)
	{
		try
		{
			cs.enviarMensaje(new Mensaje(fila, elemento, tabFila, guia, ejecutar, accion, etiqueta, imagen, posetiq, insertable, barraFija));
		}
		catch(Exception e)
		{
			Debug.imprimirError(e);
		}
	}

	public void actualizarElementoET(int fila, int elemento, String tabFila, String texto, String guia, String enlace, String destino, String ide, String jvscript, Boolean barraFija)
	{
		try
		{
			cs.enviarMensaje(new Mensaje(fila, elemento, tabFila, texto, guia, enlace, destino, ide, jvscript, barraFija));
		}
		catch(Exception e)
		{
			Debug.imprimirError(e);
		}
	}

	public void actualizarElementoIM(int fila, int elemento, String tabFila, String guia, String tipoimg, String enlace, String destino, Boolean barsec, String extension, String codper, String codtipper, String codtipdoc, String fuente, Boolean barraFija)
	{
		try
		{
			cs.enviarMensaje(new Mensaje(fila, elemento, tabFila, guia, tipoimg, enlace, destino, barsec, extension, codper, codtipper, codtipdoc, fuente, barraFija));
		}
		catch(Exception e)
		{
			Debug.imprimirError(e);
		}
	}

	public void actualizarCombo(int fila, int elemento, String tabFila, String guia, String selini, String valopts, String valtagopts, String ancho, Boolean primopcvacia, String numlns, Boolean multsel, Boolean insertable, String modificable, Boolean requerido, Boolean ctrlmanual, String origen, String editJS, Boolean barraFija)
	{
		try
		{
			cs.enviarMensaje(new Mensaje(fila, elemento, tabFila, guia, selini, valopts, valtagopts, ancho, primopcvacia, numlns, multsel, insertable, modificable, requerido, ctrlmanual, origen, editJS, barraFija));
		}
		catch(Exception e)
		{
			Debug.imprimirError(e);
		}
	}

	public void actualizarCheck(int fila, int elemento, String tabFila, String guia, String etiqueta, String ladoetiq, Boolean seleccionado, String espacios, Boolean insertable, String modificable, String valorsel, Boolean ctrlmanual, String origen, String editJS, Boolean barraFija)
	{
		try
		{
			cs.enviarMensaje(new Mensaje(fila, elemento, tabFila, guia, etiqueta, ladoetiq, seleccionado, espacios, insertable, modificable, valorsel, ctrlmanual, origen, editJS, barraFija));
		}
		catch(Exception e)
		{
			Debug.imprimirError(e);
		}
	}
	
	public void actualizarLOV(int fila, int elemento, String tabFila, String guia, String campos, String origenes, String evaluarqfun, String qlv1, String subsistema, String transaccion, String nomventana, String tipoventana, String ancho, String alto, Boolean jsalcerrar, String paramimages, String tipodoc, String tipoprs, String etiqueta, Boolean borrarcamposlv, String reflv, Boolean barraFija)
	{
		try
		{
			cs.enviarMensaje(new Mensaje(fila, elemento, tabFila, guia, campos, origenes, evaluarqfun, qlv1, subsistema, transaccion, nomventana, tipoventana, ancho, alto, jsalcerrar, paramimages, tipodoc, tipoprs, etiqueta, borrarcamposlv, reflv, barraFija));
		}
		catch(Exception e)
		{
			Debug.imprimirError(e);
		}
	}

	public void actualizarLT(int fila, int elemento, String tabFila, String tabs, String textos, String bajarTextos, String validacion, String juegoImgs, String alignTexTabs, String ubicacionTabs, Boolean barraFija)
	{
		try
		{
			cs.enviarMensaje(new Mensaje(fila, elemento, tabFila, tabs, textos, bajarTextos, validacion, juegoImgs, alignTexTabs, ubicacionTabs, barraFija));
		}
		catch(Exception e)
		{
			Debug.imprimirError(e);
		}
	}
	
	public void actualizarLF(int fila, int elemento, String tabFila, String formularios, String consultaF7, String textos, String bajarTextos, String camComunes, String validacion, String juegoImgs, String alignTexTabs,String ubicacionTabs, Boolean barraFija)
	{
		try
		{
			cs.enviarMensaje(new Mensaje(fila, elemento, tabFila, formularios, consultaF7, textos, bajarTextos, camComunes, validacion, juegoImgs, alignTexTabs, ubicacionTabs, barraFija));
		}
		catch(Exception e)
		{
			Debug.imprimirError(e);
		}
	}

	public void actualizarOculto(int fila, int elemento, String tabFila, String texto, String tipodato, Boolean insertable, Boolean ctrlmanual, String tipoarchivo, String origen, Boolean barraFija)
	{
		try
		{
			cs.enviarMensaje(new Mensaje(fila, elemento, tabFila, texto, tipodato, insertable,ctrlmanual, tipoarchivo, origen, true, barraFija));
		}
		catch(Exception e)
		{
			Debug.imprimirError(e);
		}
	}
	
	public void actualizarFila(String tabFila, Integer x, Integer h, Integer b, String tipoFila, Integer clonMax, Integer presMax, String posBotones, String posFlechas, String estiloBotones, Integer anchoFila, String colorFila, Boolean registroMD, int fila, Boolean barraFija)
	{
		try
		{
			cs.enviarMensaje(new Mensaje(tabFila, x, h, b, tipoFila, clonMax, presMax, posBotones, posFlechas, estiloBotones, anchoFila, colorFila, registroMD, fila, true, barraFija));
		}
		catch(Exception e)
		{
			Debug.imprimirError(e);
		}
	}
	
	public void actualizarFormulario(String tituloForm, String estiloForm, Integer margenIzqForm, Integer margenSupForm, Boolean posRelElmtosForm, String jvsInicialForm, String accionForm, String tipoMensajeForm, String subsForm, String transForm, String idiomaForm, String versionForm, Boolean esMaestroDetalleForm,Boolean consPosF12Form,Boolean impLibRecForm,String paginacionF9, String controlCambioMan, Boolean editarForm, Boolean barraFija)
	{
		try
		{
			cs.enviarMensaje(new Mensaje(tituloForm, estiloForm, margenIzqForm, margenSupForm, posRelElmtosForm, jvsInicialForm, accionForm, tipoMensajeForm, subsForm, transForm, idiomaForm, versionForm, esMaestroDetalleForm,consPosF12Form, impLibRecForm, paginacionF9, controlCambioMan, editarForm, barraFija));
		}
		catch(Exception e)
		{
			Debug.imprimirError(e);
		}
	}
	
	public void regenerarHtml(Boolean regenerar, Boolean barraFija)
	{
		try
		{
			cs.enviarMensaje(new Mensaje(regenerar, barraFija));
		}
		catch(Exception e)
		{
			Debug.imprimirError(e);
		}
	}

	public void crearElmto(int fila, int elmto, String tipoElmto, Boolean barraFija)
	{
		try
		{
			cs.enviarMensaje(new Mensaje(true, null, fila, elmto, tipoElmto, barraFija));
		}
		catch(Exception e)
		{
			Debug.imprimirError(e);
		}
	}

	public void borrarElmto(int fila, int elmto, Boolean barraFija)
	{
		try
		{
			cs.enviarMensaje(new Mensaje(null, true, fila, elmto, barraFija));
		}
		catch(Exception e)
		{
			Debug.imprimirError(e);
		}
	}

	public void crearFila(Boolean desdeIfgG, int fila, Boolean barraFija)
	{
		try
		{
			cs.enviarMensaje(new Mensaje(desdeIfgG, fila, barraFija));
		}
		catch(Exception e)
		{
			Debug.imprimirError(e);
		}
	}

	public void nuevoFormulario(Boolean nuevo, Boolean desdeIfgG, Boolean barraFija)
	{
		try
		{
			cs.enviarMensaje(new Mensaje(nuevo, desdeIfgG, barraFija));
		}
		catch(Exception e)
		{
			Debug.imprimirError(e);
		}
	}
	
	public String formatearJS(String jvscript, boolean unaLinea, boolean eventos)
	{
		JavascriptFormater jf=new JavascriptFormater(jvscript,unaLinea,eventos);
		return jf.formatear();
	}
}
