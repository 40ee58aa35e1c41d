package com.TorraVio.xml.camposConsultables;

import com.TorraVio.PanelPrincipal.Configuracion;
import com.TorraVio.xml.Parser.ExcepcionParser;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Diccionario de Campos Consultables (islasCC.xml): tablas y campos con sus números.
 * El código de un campo es el número de su tabla seguido del número del campo;
 * un Origen DB se guarda con códigos y se muestra como TABLA.CAMPO.
 */
public class IslasCCHelper
{
	private ParserCC parserCC;

	/**
	 * Carga <directorio local>/Campos Consultables/islasCC.xml; si no existe el diccionario queda vacío
	 */
	public IslasCCHelper()
	{
		// Index 1 of LeerDatos is the local directory. The path is built only here, so a later
		// change of directory needs a new IslasCCHelper.
		String ruta = Configuracion.LeerDatos()[1] + File.separator + "Campos Consultables" + File.separator + "islasCC.xml";
		try
		{
			parserCC = new ParserCC(ruta);
		}
		catch(ExcepcionParser e)
		{
			// A missing or unreadable file leaves an empty dictionary instead of failing. Every
			// lookup then returns "", false or an empty array.
			System.err.println("Campos Consultables no disponibles: " + e.getMessage());
			parserCC = new ParserCC();
		}
	}

	public ParserCC getParserCC()
	{
		return parserCC;
	}

	public String[] getTablasCC()
	{
		ArrayList<String> nombres = new ArrayList<String>();
		for(Tabla tabla : parserCC.getTablas())
			nombres.add(tabla.getNombre());
		return nombres.toArray(new String[0]);
	}

	public String[] getCamposCC(String tabla)
	{
		return existeTabla(tabla) ? parserCC.getTabla(tabla).getArrayCampos() : new String[0];
	}

	public boolean existeTabla(String tabla)
	{
		return parserCC.getTabla(tabla) != null;
	}

	/**
	 * @param codigo Código numérico o TABLA.CAMPO
	 */
	public boolean existeCodigoDB(String codigo)
	{
		// A dot marks the TABLA.CAMPO form. Anything else is taken as a numeric code.
		if(codigo.indexOf(".") >= 0)
			return !getNumTablaCampo(codigo).equals("");
		return !getTxtTablaCampo(codigo).equals("");
	}

	/**
	 * TABLA.CAMPO -> código numérico ("" si no existe)
	 */
	public String getNumTablaCampo(String tablaPuntoCampo)
	{
		int punto = tablaPuntoCampo.indexOf(".");
		if(punto < 0)
			return "";
		Campo campo = getCampo(tablaPuntoCampo.substring(0, punto), tablaPuntoCampo.substring(punto + 1));
		// The code is the table number followed by the field number: table "12" and field "3" give
		// "123".
		return campo == null ? "" : parserCC.getTabla(tablaPuntoCampo.substring(0, punto)).getNumero() + campo.getNumero();
	}

	/**
	 * Código numérico -> TABLA.CAMPO ("" si no existe)
	 */
	public String getTxtTablaCampo(String codigo)
	{
		for(Tabla tabla : parserCC.getTablas())
		{
			// Tables are tried in file order by prefix. With tables "1" and "12", code "123" goes
			// to the first table in the file that has a field numbered with the rest.
			if(codigo.startsWith(tabla.getNumero()))
			{
				// The rest must equal the field number exactly, so leading zeros count here,
				// unlike in getTextoTabla.
				String numCampo = codigo.substring(tabla.getNumero().length());
				for(String campo : tabla.getArrayCampos())
				{
					if(tabla.getCampo(campo).getNumero().equals(numCampo))
						return tabla.getNombre() + "." + campo;
				}
			}
		}
		return "";
	}

	public String getNumeroTabla(String tabla)
	{
		return existeTabla(tabla) ? parserCC.getTabla(tabla).getNumero() : "";
	}

	public String getNumeroCampo(String tabla, String campo)
	{
		Campo c = getCampo(tabla, campo);
		return c == null ? "" : c.getNumero();
	}

	/**
	 * Nombre de la tabla con ese número ("" si no existe); los ceros a la izquierda no cuentan
	 */
	public String getTextoTabla(String numTabla)
	{
		for(Tabla tabla : parserCC.getTablas())
		{
			// "007" and "7" name the same table.
			if(mismoNumero(tabla.getNumero(), numTabla))
				return tabla.getNombre();
		}
		return "";
	}

	/**
	 * Nombre del campo con ese número en la tabla con ese número ("" si no existe)
	 */
	public String getTextoCampo(String numTabla, String numCampo)
	{
		String nombreTabla = getTextoTabla(numTabla);
		if(nombreTabla.equals(""))
			return "";
		Tabla tabla = parserCC.getTabla(nombreTabla);
		for(String campo : tabla.getArrayCampos())
		{
			if(mismoNumero(tabla.getCampo(campo).getNumero(), numCampo))
				return campo;
		}
		return "";
	}

	public String getDescripcionTabla(String tabla)
	{
		return existeTabla(tabla) ? parserCC.getTabla(tabla).getDescripcion() : "";
	}

	public String getDescripcionCampo(String tabla, String campo)
	{
		Campo c = getCampo(tabla, campo);
		return c == null ? "" : c.getDescripcion();
	}

	public String getTipoDato(String tabla, String campo)
	{
		Campo c = getCampo(tabla, campo);
		return c == null ? "" : c.getTipoDato();
	}

	public String getValorInicial(String tabla, String campo)
	{
		Campo c = getCampo(tabla, campo);
		return c == null ? "" : c.getValorInicial();
	}

	public boolean getPrimary(String tabla, String campo)
	{
		Campo c = getCampo(tabla, campo);
		return c != null && c.getPrimario().equals("1");
	}

	public boolean getMandatory(String tabla, String campo)
	{
		Campo c = getCampo(tabla, campo);
		return c != null && c.getMandatorio().equals("1");
	}

	public String[] getTablasPadres(String tabla, String campo)
	{
		Campo c = getCampo(tabla, campo);
		return c == null ? new String[0] : c.getTablasPadres();
	}

	public String[] getTablasHijas(String tabla, String campo)
	{
		Campo c = getCampo(tabla, campo);
		return c == null ? new String[0] : c.getTablasHijas();
	}

	/**
	 * Copia ordenada alfabéticamente de la lista
	 */
	public String[] ordenar(String[] lista)
	{
		// Sorting a clone leaves the caller's array in its order.
		String[] ordenada = lista.clone();
		Arrays.sort(ordenada);
		return ordenada;
	}

	/**
	 * Convierte un Origen DB codigo:criterio[:codigo-bloque*...] entre la forma guardada (códigos)
	 * y la legible (TABLA.CAMPO); lo que no se reconoce queda igual.
	 * @param aTexto true: códigos -> TABLA.CAMPO; false: TABLA.CAMPO -> códigos
	 */
	public String convertirOrigenDB(String origen, boolean aTexto)
	{
		// A limit of -1 keeps trailing empty parts, so join gives back every colon: "123:x:" keeps
		// its last colon.
		String[] partes = origen.split(":", -1);
		partes[0] = convertir(partes[0], aTexto);
		// Only part 0 (the code) and part 2 (the dependencies) hold codes. The criterion and any
		// later parts are copied as they are.
		if(partes.length > 2)
			partes[2] = String.join("*", convertirCodigo(partes[2].split("\\*"), aTexto));
		return String.join(":", partes);
	}

	/**
	 * Convierte cada dependencia codigo-bloque entre código y TABLA.CAMPO
	 */
	public String[] convertirCodigo(String[] codigos, boolean aTexto)
	{
		String[] convertidos = new String[codigos.length];
		for(int i = 0; i < codigos.length; i++)
		{
			// Only the text before the first hyphen is converted; the block suffix is kept, so
			// "123-2" becomes TABLA.CAMPO-2.
			int guion = codigos[i].indexOf("-");
			if(guion < 0)
				convertidos[i] = convertir(codigos[i], aTexto);
			else
				convertidos[i] = convertir(codigos[i].substring(0, guion), aTexto) + codigos[i].substring(guion);
		}
		return convertidos;
	}

	// Convierte un código o un TABLA.CAMPO; si no existe lo deja igual
	private String convertir(String codigo, boolean aTexto)
	{
		String convertido = aTexto ? getTxtTablaCampo(codigo) : getNumTablaCampo(codigo);
		// Unknown values pass through unchanged, so a mixed Origen DB converts only what the
		// dictionary knows.
		return convertido.equals("") ? codigo : convertido;
	}

	private Campo getCampo(String tabla, String campo)
	{
		return existeTabla(tabla) ? parserCC.getTabla(tabla).getCampo(campo) : null;
	}

	// Compara dos números escritos como texto sin contar los ceros a la izquierda
	private static boolean mismoNumero(String a, String b)
	{
		return a.replaceFirst("^0+", "").equals(b.replaceFirst("^0+", ""));
	}
}
