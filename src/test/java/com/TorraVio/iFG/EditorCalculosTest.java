/*
 * Builds an EditorCalculos with nine identical per-element field lists, reads its private datos
 * and campos combos by reflection, and checks that a selection made in datos on the event thread
 * carries over to campos.
 */
package com.TorraVio.iFG;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.TorraVio.xml.Formas.Calculos;

import java.util.Arrays;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/** Editar > Calculos: los combos de campos. */
public class EditorCalculosTest
{
	@Test
	public void escogerCampoPorElemento() throws Exception
	{
		Vector<Object> porElemento = new Vector<Object>();
		for (int i = 0; i < 9; i++)
			porElemento.add(new Vector<String>(Arrays.asList(" Campos del elemento:  Datos . . . ", "uno", "dos")));
		EditorCalculos editor = new EditorCalculos(null, new Calculos(), new Object[] { "uno", "dos" }, porElemento);
		java.lang.reflect.Field f = EditorCalculos.class.getDeclaredField("datos");
		f.setAccessible(true);
		JComboBox datos = (JComboBox) f.get(editor);
		f = EditorCalculos.class.getDeclaredField("campos");
		f.setAccessible(true);
		JComboBox campos = (JComboBox) f.get(editor);
		SwingUtilities.invokeAndWait(() -> {
			// Two selections in a row, index 1 then 2; the test expects datos to show " dos" with
			// its leading space, and campos the bare "dos".
			datos.setSelectedIndex(1);
			datos.setSelectedIndex(2);
		});
		assertEquals(" dos", datos.getSelectedItem());
		assertEquals("dos", campos.getSelectedItem());
		editor.dispose();
	}
}
