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
		return generarHojaEstilos(docEstilos.getCssRules());
	}
	private static  HojaEstilos generarHojaEstilos(CSSRuleList node){
		HojaEstilos docEstilos = new HojaEstilos();
		for (int i = 0;i < node.getLength(); i = i +1 ){
			if (!(node.item(i) instanceof CSSStyleRule))
				continue; //@import, @media, @font-face...: no son estilos
			CSSStyleDeclaration temp=((CSSStyleRule) node.item(i)).getStyle();
			Estilo estilo=new Estilo(((CSSStyleRule) node.item(i)).getSelectorText()); 

			for (int a=0;a<temp.getLength();a++){

				Class tipo=TipoEstilos.getClass(temp.item(a));
				Object objeto="";
				if (tipo.getName().indexOf("Color")>-1){
					try{
						String[] color=Servicios.split(temp.getPropertyValue(temp.item(a)).substring(4,temp.getPropertyValue(temp.item(a)).length()-1),",");
						objeto=new Color(Integer.parseInt(color[0].trim()),Integer.parseInt(color[1].trim()),Integer.parseInt(color[2].trim()));
					}catch (Exception e){
						Debug.imprimirError(e);
						objeto=temp.getPropertyValue(temp.item(a)); //un color por nombre (red) queda como texto
					}
				}
				if (tipo.getName().indexOf("String")>-1){
					objeto=temp.getPropertyValue(temp.item(a));
				}
				estilo.addObjeto(new Propiedad(temp.item(a),objeto));
				
			} 
			docEstilos.addObjeto(estilo);
		}
		return docEstilos;
	}
  
}
