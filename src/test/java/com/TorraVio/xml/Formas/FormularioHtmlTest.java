/*
 * Builds a form holding one element of each kind and checks, by substring matching, the page that
 * toHtml renders and the design page that toHtmlPosicionamiento renders. Formulario keeps static
 * rendering switches shared by all instances: outlined divs, the initial tab and the fixed bar.
 * limpiar resets them after each test. formaCompleta has six rows: data fields, check box and
 * radios, buttons and other controls, tab lists in tab 0, a clonable row in tab 2, and a grid row
 * of clone kind T.
 */
package com.TorraVio.xml.Formas;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

public class FormularioHtmlTest
{
	@AfterEach
	public void limpiar()
	{
		// Static settings outlive the form, so without this reset a later test would render with
		// outlines, tab 2 first or a fixed bar.
		Formulario.setDibujarDivs(false);
		Formulario.setTabFila("");
		Formulario.setBarraFija(false);
	}

	static Fila fila(Formulario forma, Elemento... elementos)
	{
		// Each row is 30 high. That height reappears as height:30px in the cloned records. With no
		// elements the row is empty, as used for the tab-order check.
		Fila fila = new Fila();
		fila.setH(30);
		for (Elemento e : elementos)
			fila.add(e);
		forma.add(fila);
		return fila;
	}

	static <T extends Elemento> T elemento(T e, String texto, String estilo, int x)
	{
		e.setTexto(texto);
		e.setEstilo(estilo);
		e.setX(x);
		e.setY(5);
		e.setW(90);
		e.setH(20);
		return e;
	}

	/** Un formulario con todos los tipos de elemento y sus valores */
	static Formulario formaCompleta()
	{
		Formulario forma = new Formulario();
		forma.setTexto("Clientes");
		forma.setFunciones("PreF12=function(){return true;};");
		forma.getCalculos().setCalculos("qdf.total.value=parseInt(qc(qdf.cantidad.value),10)*2;");
		forma.setTipoMen("MAN");
		forma.setAccion("guardar.jsp");

		Datos cantidad = elemento(new Datos(), "cantidad", "TxIzUp", 10);
		cantidad.setValuesIniciales(new String[] { "5" });
		cantidad.setLongitud("6");
		// Type N adds mascaraNumero on keypress, required adds data-requerido and the qRequerido
		// span, the guide becomes the title, and length 6 becomes maxlength.
		cantidad.setTipoDato("N");
		cantidad.setRequerido(true);
		cantidad.setGuia("Cantidad pedida");
		Password clave = elemento(new Password(), "clave", "TxIzUp", 110);
		Oculto total = elemento(new Oculto(), "total", "", 0);
		AreaTexto nota = elemento(new AreaTexto(), "nota", "TxIzUp", 210);
		nota.setAlto("3");
		// The "<" must come out escaped as a&lt;b inside the textarea.
		nota.setValuesIniciales(new String[] { "a<b" });
		Combo pais = elemento(new Combo(), "pais", "TxIzUp", 310);
		pais.setChoice("AR,UY");
		pais.setDatos("Argentina,Uruguay");
		pais.setOpcionVacia(true);
		// Choice supplies option values and datos their texts. The empty option comes first, and
		// val UY marks Uruguay as selected.
		pais.setValor("val", "UY");
		fila(forma, cantidad, clave, total, nota, pais);

		CheckBox activo = elemento(new CheckBox(), "activo", "EtiqL", 10);
		activo.setEtiqueta("Activo");
		activo.setLado("I");
		activo.setSeleccionado(true);
		// A check box renders as a hidden field activo holding S, followed by the activochx box
		// whose click writes S or an empty value into it.
		activo.setValor("val", "S");
		RadioBoton tipoA = elemento(new RadioBoton(), "tipo", "EtiqL", 110);
		tipoA.setEtiqueta("A");
		tipoA.setValor("val", "A");
		tipoA.setSeleccionado(true);
		RadioBoton tipoB = elemento(new RadioBoton(), "tipo", "EtiqL", 210);
		tipoB.setEtiqueta("B");
		tipoB.setValor("val", "B");
		fila(forma, activo, tipoA, tipoB);

		Boton boton = elemento(new Boton(), "buscar", "Boton", 10);
		boton.setDatos("Buscar");
		boton.setUrl("qFun.value='b';");
		Etiqueta enlace = elemento(new Etiqueta(), "Ayuda", "EtiqL", 110);
		enlace.setUrl("ayuda.html");
		Imagen logo = elemento(new Imagen(), "logo", "", 210);
		logo.setSrc("logo.png");
		ListaValores lov = elemento(new ListaValores(), "lov", "Boton", 310);
		lov.setDatos("F4");
		lov.setCampos("cantidad[$D],nota");
		lov.setSubLV("00");
		// Sub 00 and transaction 0002 are joined into 000002 in the ListaValores call.
		lov.setTraLV("0002");
		fila(forma, boton, enlace, logo, lov, elemento(new Cuadrado(), "", "Linea", 410), elemento(new IFrame(), "marco", "", 510));

		ListaTabs tabs = elemento(new ListaTabs(), "General,Detalle", "LTabs", 10);
		// Tab-list URLs map in order: General to tab 1 and Detalle to tab 2. Form-list URLs give
		// qForma calls, such as Otro to 00000201.
		tabs.setUrl("1,2");
		ListaForms forms = elemento(new ListaForms(), "Este,Otro", "LTabs", 300);
		forms.setUrl("00000101,00000201");
		fila(forma, tabs, forms).setTab("0");

		Datos item = elemento(new Datos(), "item", "TxIzUp", 10);
		item.setValuesIniciales(new String[] { "i0", "i1", "i2" });
		Fila clones = fila(forma, item, elemento(new ClonarFila(), "", "Boton", 110));
		clones.setClon("C");
		// Clone kind C with three initial values gives three records. Only the first is visible,
		// so the two hidden ones are counted later.
		clones.setMaximoClon(3);
		clones.setTab("2");

		Tabla grilla = elemento(new Tabla(), "grilla", "", 10);
		grilla.setNumFilasE("2");
		// Clone kind T turns the row into the grid's table, with id qt plus the grid's text. Its
		// one field, codigo, gives one column, and numFilasE 2 gives two lines.
		fila(forma, grilla, elemento(new Datos(), "codigo", "", 0)).setClon("T");
		return forma;
	}

	@Test
	public void paginaConCadaGrupoDeElementos()
	{
		String html = formaCompleta().toHtml().toString();
		// Every character must be below 127, so the page is pure ASCII.
		assertTrue(html.chars().allMatch(c -> c < 127));
		// pagina, formulario fb, librerias, campos reservados, funciones y calculos
		assertTrue(html.contains("<title>Clientes</title>"));
		assertTrue(html.contains("<link rel=\"stylesheet\" type=\"text/css\" href=\"estilos/torravio.css\">"));
		for (String js : new String[] { "funciones", "mascara", "calendario" })
			assertTrue(html.contains("src=\"JavaScripts/" + js + ".js\""));
		assertTrue(html.contains("<form name=\"fb\" method=\"post\" action=\"guardar.jsp\" onchange=\"qCalculos()\">"));
		assertTrue(html.contains("name=\"qTpM\" value=\"MAN\""));
		assertTrue(html.contains("name=\"qLV1\"") && html.contains("name=\"qFun\"") && html.contains("name=\"qCCM\""));
		// Form functions come first, then the calculations wrapped in qCalculos, which the form's
		// onchange calls.
		assertTrue(html.contains("PreF12=function(){return true;};\nfunction qCalculos()\n{\nqdf.total.value=parseInt(qc(qdf.cantidad.value),10)*2;\n}"));
		assertTrue(html.contains("qdf=document.forms.fb;"));

		// campos de datos: ubicados, con valor, mascara, marca de requerido y guia
		assertTrue(html.contains("title=\"Cantidad pedida\" style=\"position:absolute;left:10px;top:5px;width:90px;height:20px;\"><input type=\"text\" name=\"cantidad\" class=\"TxIzUp\" data-requerido=\"1\" value=\"5\" maxlength=\"6\" onkeypress=\"return mascaraNumero(event)\"><span class=\"qRequerido\""));
		assertTrue(html.contains("<input type=\"password\" name=\"clave\" class=\"TxIzUp\" value=\"\">"));
		assertTrue(html.contains("<input type=\"hidden\" name=\"total\" value=\"\">"));
		assertTrue(html.contains("<textarea name=\"nota\" class=\"TxIzUp\" rows=\"3\" wrap=\"off\" style=\"width:100%;height:100%\">a&lt;b</textarea>"));
		assertTrue(html.contains("<select name=\"pais\" class=\"TxIzUp\"><option value=\"\"></option><option value=\"AR\">Argentina</option><option value=\"UY\" selected>Uruguay</option></select>"));

		// casilla (con su campo chx) y botones de opcion con etiqueta y seleccion
		assertTrue(html.contains("<label>Activo</label><input type=\"hidden\" name=\"activo\" value=\"S\"><input type=\"checkbox\" name=\"activochx\" class=\"EtiqL\" checked onclick=\"this.previousSibling.value=this.checked?'S':''\">"));
		assertTrue(html.contains("<input type=\"radio\" name=\"tipo\" class=\"EtiqL\" value=\"A\" checked><label>A</label>"));
		assertTrue(html.contains("<input type=\"radio\" name=\"tipo\" class=\"EtiqL\" value=\"B\"><label>B</label>"));

		// boton, enlace, imagen, lista de valores, cuadro y marco
		assertTrue(html.contains("<button type=\"button\" name=\"buscar\" class=\"Boton\" onclick=\"qFun.value='b';\">Buscar</button>"));
		assertTrue(html.contains("<a href=\"ayuda.html\" class=\"EtiqL\">Ayuda</a>"));
		assertTrue(html.contains("<img name=\"logo\" src=\"imagenes/logo.png\""));
		assertTrue(html.contains("ListaValores('cantidad[$D],nota','000002','','','')\">F4</button>"));
		assertTrue(html.contains("<div class=\"Linea\" style=\"width:100%;height:100%\"></div>"));
		assertTrue(html.contains("<iframe name=\"marco\" src=\"\""));

		// pestanas: la del tab visible activa; las de formularios llevan a otra pagina
		assertTrue(html.contains("src=\"imagenes/tab_a_izq.PNG\"") && html.contains("onclick=\"if(eval('true;'))qTab('2')\">Detalle</a>"));
		assertTrue(html.contains("onclick=\"if(eval('true;'))qForma('00000201','')\">Otro</a>"));

		// fila clonada: sus 3 registros, se ve el primero; la del tab 2 no se ve
		assertTrue(html.contains("<div class=\"qFila\" data-tab=\"2\" style=\"margin-left:0px;display:none;\">"));
		assertTrue(html.contains("value=\"i1\"") && html.contains("value=\"i2\""));
		// The split with limit -1 keeps trailing pieces, so pieces minus one counts matches: here
		// 2, for records i1 and i2.
		assertEquals(2, html.split("class=\"qRegistro\" style=\"position:relative;height:30px;display:none;\"", -1).length - 1);
		assertTrue(html.contains("onclick=\"qClonar(this)\">+</button>"));

		// fila T: grilla con una columna por campo y una linea por registro
		assertTrue(html.contains("<table id=\"qtgrilla\">\n<tr><th>codigo</th></tr>\n<tr><td><input type=\"text\" name=\"codigo\" value=\"\"></td></tr>\n<tr><td><input type=\"text\" name=\"codigo\" value=\"\"></td></tr>\n</table>"));

		// sin tab pedido, una fila comun tras la primera con tab deja visible el tab de esta
		Formulario forma = new Formulario();
		// The first tabbed row has tab 1, so its tab is shown and the tab 2 row gets display:none.
		fila(forma).setTab("1");
		fila(forma).setTab("");
		fila(forma).setTab("2");
		html = forma.toHtml().toString();
		assertTrue(html.contains("data-tab=\"1\" style=\"margin-left:0px;\">") && html.contains("data-tab=\"2\" style=\"margin-left:0px;display:none;\">"), html);

		// el tab de setTabFila primero; divs marcados
		Formulario.setTabFila("2");
		// With tab 2 chosen the clone row is shown and the tab 1 row is hidden, and outlined divs
		// add a dashed red outline.
		Formulario.setDibujarDivs(true);
		html = formaCompleta().toHtml().toString();
		assertTrue(html.contains("<div class=\"qFila\" data-tab=\"2\" style=\"margin-left:0px;\">"));
		assertTrue(html.contains("<div class=\"qFila\" data-tab=\"1\" style=\"margin-left:0px;display:none;\">"));
		assertTrue(html.contains("outline:1px dashed red;"));
	}

	@Test
	public void paginaDeDisenoConElAppletYLosIndices()
	{
		Formulario forma = formaCompleta();
		forma.setId("12345");
		forma.setPosicionMouse(true);
		Formulario.setBarraFija(true);
		// Id 12345 becomes the applet's nombreUnico, the fixed bar becomes qBarraFija=true, and
		// mouse position adds the qPosicion element.
		String html = forma.toHtmlPosicionamiento().toString();
		assertTrue(html.contains("<applet name=\"conector\" code=\"com.TorraVio.iFG.conector.Conector\" archive=\"conector.jar\" width=\"1\" height=\"1\" mayscript>\n<param name=\"nombreUnico\" value=\"12345\">\n</applet>"));
		assertTrue(html.contains("<div id=\"contextMenu\"") && html.contains("<div id=\"qzContextOldEstilo\"></div>"));
		assertTrue(html.contains("qBarraFija=true;"));
		assertTrue(html.contains("function setEstilo(nombre){document.getElementById('contextMenu').style.display='none';if(qFila>=0)document.conector.actualizarElemento(qFila,qElemento,nombre,qBarraFija);}"));
		// Indices count from 0: row 1 is the check box row and element 2 is tipoB, which carries
		// style EtiqL.
		assertTrue(html.contains("<div class=\"qElemento\" data-fila=\"1\" data-elemento=\"2\" data-estilo=\"EtiqL\" onclick=\"qSeleccionar(this,event)\" oncontextmenu=\"return qMenu(this,event)\""));
		assertTrue(html.contains("id=\"qPosicion\""));
		// en diseno cada elemento se ve una vez, tambien los de la grilla
		assertEquals(1, html.split("name=\"item\"", -1).length - 1);
		// Grid fields are indexed too: row 5, element 1 is codigo in the sixth row.
		assertTrue(html.contains("data-fila=\"5\" data-elemento=\"1\""));
		// The applet appears only on the design page.
		assertFalse(forma.toHtml().toString().contains("<applet"));
	}
}
