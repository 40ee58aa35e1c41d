/*
 * Reads a CSS file with the SAC CSSOMParser and turns each style rule into an Estilo holding one
 * Propiedad per declaration, collected in a HojaEstilos. TipoEstilos decides each property's type:
 * color properties are parsed from rgb(r,g,b) into java.awt.Color, and all others are kept as
 * text. A read or parse failure is logged and gives an empty sheet.
 */
package com.TorraVio.css;

import com.TorraVio.common.Debug;
import com.TorraVio.common.Servicios;
import com.steadystate.css.parser.CSSOMParser;

import java.awt.Color;
import java.io.FileReader;
import java.io.Reader;

import org.w3c.css.sac.InputSource;
import org.w3c.dom.css.CSSRuleList;
import org.w3c.dom.css.CSSStyleDeclaration;
import org.w3c.dom.css.CSSStyleRule;
import org.w3c.dom.css.CSSStyleSheet;

public class ParserCSS {
	public ParserCSS() {
	}
	public static HojaEstilos ParseArchivo(String uri ){
        CSSStyleSheet docEstilos = null;
        try( Reader r = new FileReader( uri ) ){
            CSSOMParser parser = new CSSOMParser();
            InputSource is = new InputSource( r );
            docEstilos = parser.parseStyleSheet( is, null, null );
        }catch(Exception e){
        	Debug.imprimirError(e);
        	return new HojaEstilos();
        }
		// docEstilos is non-null here because any failure has already returned.
		return generarHojaEstilos(docEstilos.getCssRules());
	}
	private static  HojaEstilos generarHojaEstilos(CSSRuleList reglas){
		HojaEstilos docEstilos = new HojaEstilos();
		for (int i = 0;i < reglas.getLength(); i = i +1 ){
			if (!(reglas.item(i) instanceof CSSStyleRule))
				continue; //@import, @media, @font-face...: no son estilos
			CSSStyleDeclaration declaracion=((CSSStyleRule) reglas.item(i)).getStyle();
			Estilo estilo=new Estilo(((CSSStyleRule) reglas.item(i)).getSelectorText()); 

			for (int a=0;a<declaracion.getLength();a++){

				// A property name not in the table maps to String, so its value is stored as text.
				Class tipo=TipoEstilos.getClass(declaracion.item(a));
				Object objeto="";
				if (tipo.getName().indexOf("Color")>-1){
					try{
						// This drops the first four characters and the last one, so
						// 'rgb(10,20,30)' becomes '10,20,30', which then splits into 10, 20 and
						// 30.
						String[] color=Servicios.split(declaracion.getPropertyValue(declaracion.item(a)).substring(4,declaracion.getPropertyValue(declaracion.item(a)).length()-1),",");
						objeto=new Color(Integer.parseInt(color[0].trim()),Integer.parseInt(color[1].trim()),Integer.parseInt(color[2].trim()));
					}catch (Exception e){
						Debug.imprimirError(e);
						objeto=declaracion.getPropertyValue(declaracion.item(a)); //un color por nombre (red) queda como texto
					}
				}
				// A Color class name never contains "String", so at most one of the two branches
				// runs.
				if (tipo.getName().indexOf("String")>-1){
					objeto=declaracion.getPropertyValue(declaracion.item(a));
				}
				estilo.addObjeto(new Propiedad(declaracion.item(a),objeto));
				
			} 
			docEstilos.addObjeto(estilo);
		}
		return docEstilos;
	}
  
}
