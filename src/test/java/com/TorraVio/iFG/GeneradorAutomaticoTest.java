/*
 * Drives the GeneradorAutomatico wizard tab by tab, finding components by class and clicking
 * buttons by text, then checks the Formulario it generates; a second test checks that the style
 * combo is filled from a stylesheet placed under a temporary working directory. Overriding
 * setVisible with an empty body keeps the modal dialog from ever blocking the test thread.
 */
package com.TorraVio.iFG;

import static org.junit.jupiter.api.Assertions.*;

import com.TorraVio.PanelPrincipal.Configuracion;
import com.TorraVio.xml.Formas.DatoHttp;
import com.TorraVio.xml.Formas.Elemento;
import com.TorraVio.xml.Formas.Fila;
import com.TorraVio.xml.Formas.Formulario;
import com.TorraVio.xml.camposConsultables.IslasCCHelper;

import java.awt.Component;
import java.awt.Container;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableModel;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * El asistente recorrido paso a paso con sus botones, sin mostrar el diálogo modal
 */
class GeneradorAutomaticoTest
{
	/** Los componentes de la clase dada dentro del contenedor, en orden */
	private static <T> List<T> buscar(Container c, Class<T> clase)
	{
		// Depth-first and pre-order: a match is added before anything inside it, so index 0 is the
		// first such component in layout order, and a matching container contributes itself and
		// then its own matches.
		List<T> lista = new ArrayList<T>();
		for(Component hijo : c.getComponents())
		{
			if(clase.isInstance(hijo))
				lista.add(clase.cast(hijo));
			if(hijo instanceof Container)
				lista.addAll(buscar((Container) hijo, clase));
		}
		return lista;
	}

	private static void pulsar(Container c, String texto)
	{
		for(AbstractButton b : buscar(c, AbstractButton.class))
		{
			if(texto.equals(b.getText()))
			{
				// On a disabled button doClick does nothing and the next step would read the wrong
				// tab, so this fails at once with the button text.
				assertTrue(b.isEnabled(), texto);
				b.doClick();
				return;
			}
		}
		fail(texto);
	}

	private static String describir(Fila fila)
	{
		List<String> lista = new ArrayList<String>();
		for(int i = 0; i < fila.size(); i++)
		{
			Elemento e = fila.getElemento(i);
			// Each element reads as its type, then the name for a DatoHttp, then the origin when
			// not empty, e.g. "Datos SALDO 10203:D:10201-0"; the parts are joined with ", ".
			lista.add(e.getTipo() + (e instanceof DatoHttp ? " " + ((DatoHttp) e).getName() : "") + (e.getOrigen().estaVacio() ? "" : " " + e.getOrigen()));
		}
		return String.join(", ", lista);
	}

	@Test
	void generaElFormularioDeLaTablaYCamposElegidos()
	{
		Configuracion.generar();
		iFG.islasCC = new IslasCCHelper();
		GeneradorAutomatico ga = new GeneradorAutomatico()
		{
			private static final long serialVersionUID = 1L;

			public void setVisible(boolean b)
			{
			}
		};
		JTabbedPane pasos = buscar(ga.getContentPane(), JTabbedPane.class).get(0);

		buscar((Container) pasos.getComponentAt(0), JTextField.class).get(0).setText("Cuentas");
		pulsar(ga.getContentPane(), "Siguiente >");
		buscar((Container) pasos.getComponentAt(1), JComboBox.class).get(0).setSelectedItem("CUENTAS");
		pulsar(ga.getContentPane(), "Siguiente >");
		JList campos = buscar((Container) pasos.getComponentAt(2), JList.class).get(0);
		assertEquals("[CCLIENTE, CCUENTA, SALDO]", Arrays.toString(((javax.swing.DefaultListModel) campos.getModel()).toArray()));
		// SALDO is moved first and CCLIENTE second, which puts SALDO in row 0 and CCLIENTE in row
		// 1 of the next step's property table.
		for(String campo : new String[] { "SALDO", "CCLIENTE" })
		{
			campos.setSelectedValue(campo, false);
			pulsar(ga.getContentPane(), ">");
		}
		pulsar(ga.getContentPane(), "Siguiente >");
		TableModel propiedades = buscar((Container) pasos.getComponentAt(3), JTable.class).get(0).getModel();
		assertEquals(2, propiedades.getRowCount());
		assertEquals("SALDO", propiedades.getValueAt(0, 1));
		assertTrue(propiedades.isCellEditable(1, 2) && propiedades.isCellEditable(1, 3));
		// Row 1 (CCLIENTE) gets "Titular" in column 2 and TRUE in column 3; the generated form
		// later shows "Titular" as element 5 and only the CCLIENTE data field as required.
		propiedades.setValueAt("Titular", 1, 2);
		propiedades.setValueAt(Boolean.TRUE, 1, 3);
		pulsar(ga.getContentPane(), "Finalizar");

		Formulario f = ga.generarFormulario();
		assertEquals("Cuentas", f.getFila(0).getElemento(0).getTexto());
		assertEquals("EtiqL", f.getFila(0).getElemento(0).getEstilo());
		assertEquals("Etiqueta, Oculto DESCRIPCION_OCULTO", describir(f.getFila(0)));
		assertEquals("T", f.getFila(1).getClon());
		assertEquals("Datos SALDO_C 10203:C, Etiqueta, Datos SALDO_O 10203:O, "
				+ "Datos CCLIENTE_C 10202:C, Etiqueta, Etiqueta, Datos CCLIENTE_O 10202:O, Tabla, "
				+ "Datos SALDO 10203:D:10201-0, Datos CCLIENTE 10202:D:10201-0, Boton CCLIENTE_LV", describir(f.getFila(1)));
		assertEquals("Titular", f.getFila(1).getElemento(5).getTexto());
		assertFalse(((DatoHttp) f.getFila(1).getElemento(8)).esRequerido());
		assertTrue(((DatoHttp) f.getFila(1).getElemento(9)).esRequerido());
	}

	@Test
	void conColorPorNombreYMediaElAsistenteTieneLosEstilosDeLaHoja(@TempDir Path dir) throws Exception
	{
		Path estilos = Files.createDirectories(dir.resolve("public_html").resolve("estilos"));
		Files.writeString(estilos.resolve("torravio.css"), "*.EtiqL{color:red;}\n@media print{*.Boton{font-weight:bold;}}\n");
		String userDir = System.getProperty("user.dir");
		// user.dir points at the temporary folder holding the sheet while Configuracion.generar()
		// runs and the wizard is built; the finally block restores it and regenerates so later
		// tests get the normal configuration.
		System.setProperty("user.dir", dir.toString());
		Configuracion.generar();
		try
		{
			GeneradorAutomatico ga = new GeneradorAutomatico();
			assertEquals(4, buscar(ga.getContentPane(), JTabbedPane.class).get(0).getTabCount());
			assertEquals("EtiqL", buscar(ga.getContentPane(), JComboBox.class).get(0).getSelectedItem());
		}
		finally
		{
			System.setProperty("user.dir", userDir);
			Configuracion.generar();
		}
	}
}
