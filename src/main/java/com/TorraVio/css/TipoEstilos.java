/*
 * A static table of known CSS property names, each paired with suggested values or a single sample
 * value. The parser uses the class of the first value to decide how to store a property. The
 * editor uses the length of the value list to choose an input widget. Lookups are case-insensitive
 * linear scans over the table. combo returns a URL field with a browse button, a plain text field,
 * or a drop-down list, depending on the value and the row.
 */
package com.TorraVio.css;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class TipoEstilos {
	/**
	 * Only this sample's class matters: getClass reports Color for these rows, and combo gives
	 * them a text field because the array has one element.
	 */
	public static final Color[] color=new Color[]{(new Color(200,200,200))};
	/**
	 * This single sample types its rows as String, so they are edited as free text.
	 */
	public static final String[] cero=new String[]{"0"};	
	public static final String[] estilo=new String[]{"none","hidden","dotted","dashed","solid","double","groove","ridge","inset","outset"};	
	/**
	 * Each row is {{name}, values}. Row order fixes the indices that primerIndex returns and that
	 * combo expects.
	 */
	public static final Object[][][] nombreTipo = new Object[][][]{		
		{{"background-attachment"},	{"fixed","scroll"}	},		
		{{"background-color"}	,color	},		
		{{"background-image"}	,{"url()"}	},		
		{{"background-position"}	,{"left top","left center","left bottom","center top","center center","center bottom","right top","right center","right bottom"}	},		
		{{"background-repeat"}	,{"no-repeat","repeat","repeat-x","repeat-y"}	},		
		{{"border-bottom-color"}	,color	},		
		{{"border-bottom-style"}	,estilo},		
		{{"border-bottom-width"}	,cero	},		
		{{"border-collapse"}	,{"collapse","separate"}	},		
		{{"border-color"}	,color	},		
		{{"border-left-color"}	,color	},		
		{{"border-left-style"}	,estilo},		
		{{"border-left-width"}	,cero	},		
		{{"border-right-color"}	,color	},		
		{{"border-right-style"}	,estilo},		
		{{"border-right-width"}	,cero	},		
		{{"border-spacing"}	,cero	},		
		{{"border-style"}	,estilo},		
		{{"border-top-color"}	,color	},		
		{{"border-top-style"}	,estilo},		
		{{"border-top-width"}	,cero	},		
		{{"border-width"}	,cero	},		
		{{"bottom"}	,cero	},		
		{{"color"}	,color	},		
		{{"cursor"}	,{"auto","crosshair","default","hand","help","move","pointer","text","wait","n-resize","s-resize","e-resize","w-resize","ne-resize","nw-resize","se-resize","sw-resize"}	},		
		{{"display"}	,{"block","inline","none"}	},		
		{{"font-family"}	,{"arial","arial black","arial narrow","arial unicode","batang","book antiqua","bookman old style","century","century gothic",
							  "courier","courier new","garamond","georgia","haettenschweiler","impact","lucida console","lucida sans unicode",
							  "monospaced","monotype corsiva","roman","sans-serif","serif","script","system","tahoma","trebuchet ms","times","times new roman",
							  "USPS_BAR","verdana"}},		
		{{"font-size"}	,cero	},		
		{{"font-stretch"}	,{"normal","narrower","wider","condensed","semi-condensed","extra-condensed","ultra-condensed","expanded","semi-expanded","extra-expanded","ultra-expanded"}	},		
		{{"font-style"}	,{"normal","italic","oblique"}	},		
		{{"font-variant"}	,{"normal","small-caps"}	},		
		{{"font-weight"}	,{"normal","bold","bolder","lighter","100","200","300","400","500","600","700","800","900"}	},		
		{{"line-height"}	,cero	},		
		{{"left"}	,cero	},		
		{{"letter-spacing"}	,cero	},		
		{{"margin"}	,cero	},		
		{{"margin-bottom"}	,cero	},		
		{{"margin-left"}	,cero	},		
		{{"margin-right"}	,cero	},		
		{{"margin-top"}	,cero	},		
		{{"overflow"}	,{"visible","hidden","scroll","auto"}	},		
		{{"padding"}	,cero	},		
		{{"padding-bottom"}	,cero	},		
		{{"padding-left"}	,cero	},		
		{{"padding-right"}	,cero	},		
		{{"padding-top"}	,cero	},		
		{{"position"}	,{"absolute","relative"}	},		
		{{"right"}	,cero	},		
		{{"scrollbar-face-color"}	,color	},		
		{{"scrollbar-track-color"}	,color	},		
		{{"tabindex"}	,cero	},		
		{{"text-align"}	,{"left","center","right","justify"}	},		
		{{"text-decoration"}	,{"none","underline","overline","line-through","blink"}	},		
		{{"text-indent"}	,cero	},		
		{{"text-transform"}	,{"none","capitalize","uppercase","lowercase"}	},		
		{{"top"}	,cero	},		
		{{"vertical-align"}	,{"baseline","sub","super","top","text-top","middle","bottom","text-bottom"}	},		
		{{"visibility"}	,{"visible","hidden","collapse"}	},	
		{{"white-space"}	,{"normal","pre","nowrap"}	},		
		{{"word-spacing"}	,cero	}		
	};
	/**
	 * Returns the row index for a property name, or -1 if the name is unknown.
	 */
	public static int primerIndex(String cual){
		for (int a=0;a<nombreTipo.length;a++){
			if (((String)nombreTipo[a][0][0]).equalsIgnoreCase(cual))
				return a;
		}
		return -1;
	}
	public static Class getClass(String cual){
		for (int a=0;a<nombreTipo.length;a++){
			if (((String)nombreTipo[a][0][0]).equalsIgnoreCase(cual))
				return nombreTipo[a][1][0].getClass(); 
		}
		// Unknown names default to String.
		return new String().getClass(); 
	}
	/**
	 * cual must be a valid row index, such as one returned by primerIndex, unless que starts with
	 * "url(".
	 */
	public static JComponent combo(int cual,String que){
		// A value starting with "url(" gets a text field plus a "..." button, whatever the row.
		if (que.indexOf("url(")==0){
			JPanel temp=new JPanel(new BorderLayout());
			temp.add(new JTextField(que),BorderLayout.CENTER);
			temp.add(new JButton("..."),BorderLayout.EAST);
			return temp;
		}
		// One-element rows, which include the color and numeric rows, get free text, so the Color
		// sample never reaches the String cast below.
		if (nombreTipo[cual][1].length==1)
			return new JTextField(que);
		else{
			JComboBox temp=new JComboBox();
			// hay stays -1 when que is not in the list, leaving the combo with no selection; if
			// several entries match, the last one is chosen.
			int hay=-1;
			for (int a=0;a<nombreTipo[cual][1].length;a++){
				if (((String)nombreTipo[cual][1][a]).equalsIgnoreCase(que))
					hay=a;
				temp.addItem((String)nombreTipo[cual][1][a]);
			}
			temp.setSelectedIndex(hay);
			return temp;
		}		
	}
}
