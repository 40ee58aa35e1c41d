package com.TorraVio.javascriptEditorKit;

import com.TorraVio.common.Debug;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.event.UndoableEditEvent;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;
import javax.swing.undo.CompoundEdit;

/**
 * ayuda al editor visual de documentos HTML <br>
 * Documento relacionado al kit que se encarga de pintar los elementos del
 * documento segun sea necesario.
 */
public class JavascriptDocument extends DefaultStyledDocument {
	private static final long serialVersionUID = 1L;

	/**
	 * Palabras clave que se resaltan.
	 */
	private static final String[] palabrasclaveArray = { "if", "else",
			"while", "for", "var", "in", "null", "function", "new", "return",
			"try", "catch", "switch", "case", "break", "default", "false",
			"true" };

	/**
	 * Para indicar que se estan realizandolos cambios internos.
	 */
	private boolean cambiando = false;

	/**
	 * Contiene una expresion regular con las palabras clave.
	 */
	private Pattern palabrasclave;

	/**
	 * Expresion regular para capturar comentarios de una linea.
	 */
	private Pattern comentario1 = Pattern.compile("(//)[^\n]*$", Pattern.MULTILINE);

	/**
	 * Expresion regular para capturar comentarios de varias linea.
	 */
	private Pattern comentario2 = Pattern.compile("(/\\*)[\\s\\S]*?(\\*/)");

	/**
	 * Expresion regular para capturar cadenas.
	 */
	private Pattern cadena = Pattern
			.compile("(\"[^\"\\\\\\n]*(\\\\.[^\"\\\\]*)*\")|('[^'\\\\\\n]*(\\\\.[^'\\\\]*)*')");

	/**
	 * Edicion total.
	 */
	private CompoundEdit ce = new CompoundEdit();

	/**
	 * Para indicar que el documento ya ha sido editado.
	 */
	private boolean editado = false;

	/**
	 * Indica la posicion de inicio de la modificacion.
	 */
	private int inicio = 0;

	/**
	 * Indica la posicion final de la modificacion.
	 */
	private int fin = 0;

	/**
	 * Constructor por defecto.
	 */
	public JavascriptDocument() {
		// Builds one alternation with word boundaries, like "(\bif\b)|(\belse\b)|...". This way
		// "in" is not coloured inside "int" or "print".
		String patron = "(\\b" + palabrasclaveArray[0] + "\\b)";
		for (int i = 1; i < palabrasclaveArray.length; i++) {
			// Lista completa de palabras claves para buscar
			patron += "|(\\b" + palabrasclaveArray[i] + "\\b)";
		}
		palabrasclave = Pattern.compile(patron);

		Style def = StyleContext.getDefaultStyleContext().getStyle("default");
		Style regular = addStyle("normal", def);
		// Inicio preparacion estilos a utilizar
		// Estilo normal
		StyleConstants.setForeground(def, java.awt.Color.BLACK);
		// Estilo plabra clave
		Style s = addStyle("palabraclave", regular);
		StyleConstants.setForeground(s, new java.awt.Color(0, 110, 180));
		StyleConstants.setBold(s, true);

		// Estilo cadena
		s = addStyle("cadena", regular);
		StyleConstants.setForeground(s, java.awt.Color.BLUE);

		// Estilo para numero
		s = addStyle("numero", regular);
		StyleConstants.setForeground(s, java.awt.Color.ORANGE);

		// Estilo para comentario
		s = addStyle("comentario", regular);
		StyleConstants.setForeground(s, new java.awt.Color(0, 196, 0));

		// Fin preparacion estilos a utilizar
	}

	/**
	 * Pintar a partir de una posicion.
	 * 
	 * @param lugar
	 *            Posicion desde la que se pintara.
	 */
	public void pintar(final int lugar) {
		// The area begins at the newline before lugar, or at 0 when there is none. For lugar 0,
		// lastIndexOf(..., -1) gives -1, which becomes 0.
		int inicio = Math.max(this.getText().lastIndexOf("\n", lugar - 1), 0);
		// indexOf gives -1 when no newline follows. Math.min keeps that -1, and the next line maps
		// it to the document length.
		int fin = Math.min(this.getText().indexOf("\n", lugar), this.getLength());
		fin = fin == -1 ? this.getLength() : fin;
		this.setInicio(inicio);
		this.setFin(fin);
		this.pintar();
	}

	/**
	 * Pintar todo el documento.
	 */
	public void pintarTodo() {
		// Skipped while a paint is already running, because style changes come back through
		// fireUndoableEditUpdate.
		if (!cambiando) {
			this.setInicio(0);
			this.setFin(this.getLength());
			this.pintar();
		}
	}

	/**
	 * Aplica los estilos al area comprendida entre inicio y fin.
	 */
	public void pintar() {
		// While this flag is set, the attribute edits made below go into the current compound
		// edit. They are not reported as new undo steps.
		cambiando = true;
		try {
			// Evitar errores
			fin = Math.min(fin, this.getLength());
			// Inicializar
			this.setCharacterAttributes(inicio, fin - inicio, StyleContext
					.getDefaultStyleContext().getStyle("default"), true);
			// The order matters because each style replaces the previous one. Keywords go first,
			// strings then override keywords inside quotes, and comments override both.
			if (fin - inicio > 0) {
				String texto = this.getText(inicio, fin - inicio);
				Matcher m = palabrasclave.matcher(texto);
				Style s = this.getStyle("palabraclave");
				while (m.find()) {
					// Estilo palabras claves
					this.setCharacterAttributes(inicio + m.start(), m.end()
							- m.start(), s, true);
				}

				m = cadena.matcher(texto);
				s = this.getStyle("cadena");
				while (m.find()) {
					// Estilo cadena
					this.setCharacterAttributes(inicio + m.start(), m.end()
							- m.start(), s, true);
				}

				// MULTILINE makes $ match at each line end, so a // comment stops at its own line.
				m = comentario1.matcher(texto);
				s = this.getStyle("comentario");
				while (m.find()) {
					// Estilo comentario
					this.setCharacterAttributes(inicio + m.start(), m.end()
							- m.start(), s, true);
				}
				// Reuses the comment style s fetched above.
				m = comentario2.matcher(texto);
				while (m.find()) {
					// Estilo comentario varias lineas
					this.setCharacterAttributes(inicio + m.start(), m.end()
							- m.start(), s, true);
				}

			}

		} catch (Exception e) {
			Debug.imprimirError("Error al encontrar una posicion: [" + inicio
					+ "-" + fin + "] de " + this.getLength(), e);
		}
		cambiando = false;
	}

	/**
	 * The first edit only starts the compound edit. Each later edit not made by pintar first
	 * repaints the last area, which adds its style edits to the old compound. Then it starts a new
	 * compound with this edit and forwards the event. Edits made during painting go into ce and
	 * are never forwarded to listeners.
	 */
	@Override
	protected void fireUndoableEditUpdate(final UndoableEditEvent e) {
		if (ce != null) {
			if (!editado) {
				editado = true;
				ce.addEdit(e.getEdit());
				e.getEdit().replaceEdit(ce);
				super.fireUndoableEditUpdate(e);
			} else {
				if (!cambiando) {
					this.pintar();
					ce = new CompoundEdit();
					ce.addEdit(e.getEdit());
					e.getEdit().replaceEdit(ce);
					super.fireUndoableEditUpdate(e);
				} else {
					ce.addEdit(e.getEdit());
				}
			}
		}
	}

	/**
	 * Establece el inicio del area a pintar.
	 * 
	 * @param inicio
	 *            Posición de inicio.
	 */
	public void setInicio(final int inicio) {
		// Clamps negative starts to 0.
		this.inicio = inicio < 0 ? 0 : inicio;
	}

	/**
	 * Establece el final del area a pintar.
	 * 
	 * @param fin
	 *            Posición final.
	 */
	public void setFin(final int fin) {
		// Clamps to the current length, since the document may have shrunk.
		this.fin = fin > this.getLength() ? this.getLength() : fin;
	}

	/**
	 * Obtiene todo el texto del documento.
	 * 
	 * @return Texto completo del documento.
	 */
	public String getText() {
		String t = null;
		try {
			// The range is always the whole document. t stays null only if this read fails.
			t = this.getText(0, this.getLength());
		} catch (BadLocationException ex) {
			System.err.println("Este error nunca deberia ocurrir");
		}
		return t;
	}

	/**
	 * Inserta un texto en una posición dada.
	 * 
	 * @param offs
	 *            Posición a insertar.
	 * @param texto
	 *            Texto a insertar.
	 * @throws BadLocationException
	 *             Posición incorrecta.
	 */
	public void insert(final int offs, final String texto)
			throws BadLocationException {
		// Inserts with the default style and then repaints only the lines around offs.
		this.insertString(offs, texto, StyleContext.getDefaultStyleContext()
				.getStyle("default"));
		this.pintar(offs);
	}

}
