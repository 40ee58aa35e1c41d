package com.TorraVio.xml.Formas;

import com.TorraVio.xml.Formas.propiedades.Propiedad;

/**
 * Lista de pestañas que llevan a otros formularios (url: sus nombres tecnicos).
 */
public class ListaForms extends ListaTabs
{
	private static final long serialVersionUID = 1L;

	public ListaForms()
	{
		set("url", "00000101");
	}

	public Propiedad[] getValores()
	{
		return unir(super.getValores(), new Propiedad("f7a", "Consulta F7", getF7A()), new Propiedad("cmp", "Campos comunes", getCampos()));
	}

	public String getF7A()
	{
		return get("f7a");
	}

	public void setF7A(String f7a)
	{
		set("f7a", f7a);
	}

	public String getCampos()
	{
		return get("cmp");
	}

	public void setCampos(String campos)
	{
		set("cmp", campos);
	}
	/** La pestaña activa: este formulario */
	protected String activa()
	{
		Formulario forma = getFormulario();
		// Tabs are compared with subsystem, transaction and version joined with no separator, so
		// names in url must use that shape; with no form, no tab is active.
		return (forma == null) ? "" : forma.getSubs() + forma.getTran() + forma.getVersion();
	}

	/** Cada pestaña lleva a la pagina de otro formulario, con los campos comunes */
	protected String destino(String forma)
	{
		// As in ListaTabs, qForma only runs when the validation Javascript evaluates true.
		return "if(eval('" + jsTexto(getJavaScript()) + "'))qForma('" + jsTexto(forma) + "','" + jsTexto(getCampos()) + "')";
	}
}
