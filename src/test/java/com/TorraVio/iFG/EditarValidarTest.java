/*
 * Checks that clicking Aceptar in the validations editor closes its dialog and lets the opening
 * call return. The editor runs on a daemon thread, so its modal dialog blocks that thread and not
 * the test, while a Dialogos thread clicks the button.
 */
package com.TorraVio.iFG;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.List;
import java.util.Vector;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

@Timeout(60)
public class EditarValidarTest
{
	@Test
	public void aceptarCierraElDialogo() throws Exception
	{
		EditarValidar v = new EditarValidar();
		Dialogos d = Dialogos.responder("boton:Aceptar");
		Thread hilo = new Thread(() -> v.EditarValidaciones(v, new Vector<String>(List.of("nombre;Datos;1;1")), "Nombres", "Campos sin Nombre"));
		hilo.setDaemon(true);
		hilo.start();
		assertEquals("Editor de Validaciones para Campos sin Nombre: ", d.terminar().get(0));
		hilo.join(5000);
		assertFalse(v.dialogoValidaciones.isShowing());
		assertFalse(hilo.isAlive());
		v.dispose();
	}
}
