package com.TorraVio.xml.Formas;

import com.TorraVio.xml.Formas.propiedades.Propiedad;
import com.TorraVio.xml.Formas.propiedades.PropiedadJavascript;

/**
 * Grilla de registros; su fila es de clonacion "T".
 */
public class Tabla extends Elemento
{
	private static final long serialVersionUID = 1L;

	public Tabla()
	{
	}

	public Propiedad[] getValores()
	{
		return unir(super.getValores(), new Propiedad("nfe", "Filas visibles", get("nfe")), new PropiedadJavascript("js", "Javascript", getJavaS(), true, true));
	}

	public void setNumFilasE(String numFilasE)
	{
		set("nfe", numFilasE);
	}

	public String getJavaS()
	{
		return get("js");
	}
}
