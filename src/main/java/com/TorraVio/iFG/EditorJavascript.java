/*
 * Modal dialog that edits one JavaScript text, made of either HTML event attributes
 * (onclick="...") or function assignments (name=function(args){...}). editar stores the text,
 * preparaParametros builds the list of names and a combined opening regex, and jbInit builds the
 * window, splitting the text at once when grouping is allowed and some opening matches. While
 * split, each name's body lives in contenidos, and switching the combo saves the editor into the
 * previous entry before loading the next; juntarEventos rebuilds one text from the pieces. editar
 * blocks on the modal setVisible and returns texto, which only Aceptar replaces, so Cancel, Escape
 * or closing return the input unchanged.
 */
package com.TorraVio.iFG;

import com.TorraVio.javascriptEditorKit.JavascriptEditorPane;
import com.TorraVio.javascriptEditorKit.JavascriptFormater;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class EditorJavascript extends JDialog {
	private static final long serialVersionUID = 1L;
	/**
	 * Names offered when editarEventos is true; each is matched as name="...".
	 */
	private static final String[] EVENTOS = { "onchange", "onclick", "ondblclick", "onselect", "onfocus", "onblur",
			"onkeydown", "onkeypress", "onkeyup", "onmousedown", "onmousemove", "onmouseout", "onmouseover",
			"onmouseup" };
	/**
	 * Default function names; in function mode they always take combo slots 0 and 1.
	 */
	private static final String[] FUNCIONES = { "PreF7", "PreF12" };

	private static final String OTROS = "otros...";

	private BorderLayout borderLayout = new BorderLayout();
	private JMenu submenu = new JMenu("Javascript");

	private String[] parametros;

	private String texto = "";
	private String ultimaEdicion;

	private JPanel panel = new JPanel();
	private JButton aceptar = new JButton();
	private JButton cancelar = new JButton();
	private JScrollPane scrollPane = new JScrollPane();
	private JavascriptEditorPane contenido = new JavascriptEditorPane();
	private JComboBox listado;
	private JCheckBox detectar = new JCheckBox();

	/**
	 * Maps a bare name (without the " *" marker) or OTROS to its body text.
	 */
	private Map contenidos = new LinkedHashMap();
	/**
	 * Alternation of every name's opening form, used only to decide whether to split the text on
	 * open.
	 */
	private Pattern capturaRegEx;
	/**
	 * Combo index whose body is currently in the editor, so a switch saves the text under the
	 * right name.
	 */
	private int ultimaPos = 0;

	private boolean permitirAgrupar = true;
	private boolean editarEventos = true;
	/**
	 * cambiando mutes listado_actionPerformed during programmatic combo changes; ampliando makes
	 * actualizarFuncion save even when detectar is unchecked.
	 */
	private boolean cambiando = false;
	private boolean ampliando = false;

	public EditorJavascript(JFrame owner, boolean editarEventos) {
		super(owner, "Editando Parámetro", true);
		this.editarEventos = editarEventos;
	}

	public EditorJavascript(Dialog owner, boolean editarEventos) {
		super(owner, "Editando Parámetro", true);
		this.editarEventos = editarEventos;
	}

	private void preparaParametros() {
		if (!editarEventos) {
			Pattern patronParametros;
			Matcher m;
			int contar = 0;

			// Group 2 is the function name and group 4 its parameters, e.g. "; sumar =
			// function(a,b) {" gives "sumar" and "a,b", listed as "sumar(a, b)".
			patronParametros = Pattern.compile(
					"(;\\s*)?([\\w\\d]+)(\\s*=\\s*function\\s*\\()([\\w\\d, ]*)(\\)\\s*\\{)");
			m = patronParametros.matcher(getTexto());

			while (m.find()) {
				// Counting pass that sizes the array; PreF7 and PreF12 are left out because they
				// are placed first, and a name defined twice is counted twice.
				if (m.group(2) != null && !m.group(2).matches("PreF7|PreF12")) {
					contar += 1;
				}
			}

			if (contar > 0) {
				parametros = new String[contar + 2];
				parametros[0] = "PreF7";
				parametros[1] = "PreF12";

				contar = 2;
				// A fresh matcher is needed because the counting pass exhausted the first one.
				m = patronParametros.matcher(getTexto());
				while (m.find()) {
					if (m.group(2) != null && !m.group(2).matches("PreF7|PreF12")) {
						parametros[contar++] = m.group(2)
								+ (m.group(4) != null ? "(" + m.group(4).replaceAll(",\\s*", ", ") + ")" : "");
					}
				}
			} else {
				parametros = FUNCIONES;
			}

			detectar.setText("Editar Funciones Javascript");
		} else {
			parametros = EVENTOS;
			detectar.setText("Editar eventos Javascript");
		}

		ultimaEdicion = parametros[0];
		// A new combo is built on every editar call from the current names.
		listado = new JComboBox(parametros);
		listado.invalidate();

		String p = "";
		int args = -1;

		for (String parametro : parametros) {
			args = parametro.indexOf("(");

			if (args == -1) {
				// Without parameters the opening is name=" for events or name=function(){ for
				// functions.
				p += "|(\\b" + parametro + "\\s*=\\s*" + (editarEventos ? "\"" : "function\\s*\\(\\)\\s*\\{") + ")";
			} else {
				// "sumar(a, b)" becomes \bsumar\s*=\s*function\s*\(a,\s*b\)\s*\{, so any spacing
				// after commas still matches.
				p += "|(\\b" + parametro.substring(0, args) + "\\s*=\\s*" + (editarEventos ? "\""
						: "function\\s*\\(" + parametro.substring(args + 1, parametro.indexOf(")"))
								.replaceAll(",\\s*", ",\\\\s*") + "\\)\\s*\\{")
						+ ")";
			}
		}

		// Drops the leading "|" that the loop puts before every alternative.
		if (!p.equals(""))
			p = p.substring(1);
		capturaRegEx = Pattern.compile(p, Pattern.CASE_INSENSITIVE);
	}

	public void setTexto(String newTexto) {
		this.texto = newTexto;
	}

	public String getTexto() {
		return texto;
	}

	public String editar(String contenido) {
		return editar(contenido, true);
	}

	/**
	 * permitirAgrupar decides whether the split checkbox is shown and whether the text is split
	 * automatically.
	 */
	public String editar(String newContenido, boolean newPermitirAgrupar) {
		permitirAgrupar = newPermitirAgrupar;
		setTexto(newContenido);

		try {
			preparaParametros();
			jbInit();
			this.setVisible(true);

			// Runs once the modal dialog has been hidden.
			contenido.quitarSubMenu(submenu);
			contenido.dispose();

			ActionListener[] al = listado.getActionListeners();
			for (ActionListener element : al)
				listado.removeActionListener(element);
		} catch (Exception e) {
			// On failure the stack trace is printed and texto is still returned.
			e.printStackTrace(System.err);
		}

		return getTexto();
	}

	private void jbInit() throws Exception {
		listado.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				listado_actionPerformed(e);
			}
		});
		detectar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				detectar_actionPerformed(e);
			}
		});

		this.getContentPane().setLayout(borderLayout);

		aceptar.setText("Aceptar");
		aceptar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				aceptar_actionPerformed(e);
			}
		});
		cancelar.setText("Cancelar");
		cancelar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cancelar_actionPerformed(e);
			}
		});
		panel.add(aceptar, null);
		panel.add(cancelar, null);

		if (permitirAgrupar)
			panel.add(detectar, null);

		this.getContentPane().add(panel, BorderLayout.SOUTH);
		this.getContentPane().add(listado, BorderLayout.NORTH);
		scrollPane.getViewport().add(contenido, null);
		this.getContentPane().add(scrollPane, BorderLayout.CENTER);

		// OTROS sits at index parametros.length and holds any text not belonging to a name; the
		// combo stays hidden until the text is split.
		listado.addItem(OTROS);
		listado.setVisible(false);

		this.setSize(850, 500);
		this.setLocation(100, 100);

		ActionListener l = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				menu_actionPerformed(e);
			}
		};

		JMenuItem item;
		submenu.add(item = new JMenuItem("Inicializar Eventos"));
		item.addActionListener(l);
		submenu.addSeparator();
		submenu.add(item = new JMenuItem("Tecla"));
		item.addActionListener(l);
		submenu.add(item = new JMenuItem("Caracter"));
		item.addActionListener(l);
		submenu.add(item = new JMenuItem("Alt"));
		item.addActionListener(l);
		submenu.add(item = new JMenuItem("Ctrl"));
		item.addActionListener(l);
		submenu.add(item = new JMenuItem("Shift"));
		item.addActionListener(l);
		submenu.add(item = new JMenuItem("Elemento"));
		item.addActionListener(l);

		contenido.setText(getTexto());
		contenido.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				// Escape hides the dialog without touching texto, so it behaves like Cancel; the
				// Tab rule applies only when the modifiers are not exactly Shift.
				if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
					setVisible(false);
				else
					// Sin Shift ni seleccion, el tabulador se reemplaza por dos espacios
					if (!(e.getModifiers() == ActionEvent.SHIFT_MASK) && e.getKeyCode() == KeyEvent.VK_TAB
							&& contenido.getSelectedText() == null) {
						contenido.insert(contenido.getCaretPosition(), "  ");
						e.consume();
					}
			}
		});

		if (permitirAgrupar)
			if (capturaRegEx.matcher(getTexto()).find())
				encontrarEventos();

		// Event-style formatting is used only when the text was not split.
		contenido.formatear(editarEventos && !detectar.isSelected());
	}

	public void menu_actionPerformed(ActionEvent e) {
		// "Inicializar Eventos" always inserts at the start of the text; the other items insert at
		// the caret.
		if (e.getActionCommand().equals("Inicializar Eventos"))
			contenido.insert(0, "var evento = new Evento(event);\n");
		else if (e.getActionCommand().equals("Tecla"))
			contenido.insert(contenido.getCaretPosition(), "evento.tecla");
		else if (e.getActionCommand().equals("Caracter"))
			contenido.insert(contenido.getCaretPosition(), "evento.caracter");
		else if (e.getActionCommand().equals("Alt"))
			contenido.insert(contenido.getCaretPosition(), "evento.alt");
		else if (e.getActionCommand().equals("Ctrl"))
			contenido.insert(contenido.getCaretPosition(), "evento.ctrl");
		else if (e.getActionCommand().equals("Shift"))
			contenido.insert(contenido.getCaretPosition(), "evento.shift");
		else if (e.getActionCommand().equals("Elemento"))
			contenido.insert(contenido.getCaretPosition(), "evento.elemento");
	}

	/**
	 * Repeatedly finds each name's opening, takes the body up to the closing quote (events) or
	 * "};" (functions), appends it to that name's piece and cuts the definition out of cadena; the
	 * remainder becomes OTROS. E.g. 'onclick="a()" onblur="b()"' gives onclick "a()", onblur "b()"
	 * and no OTROS.
	 */
	private void encontrarEventos() {
		detectar.setSelected(true);
		contenido.setEditarEventos(false);
		contenidos = new LinkedHashMap();

		for (int a = 0; a < parametros.length; a++)
			cambiarNombre(a, parametros[a]);
		cambiarNombre(parametros.length, OTROS);

		String cadena = contenido.getText();
		String conten = "";
		String contenidoEvento;
		int pos;
		// Sentinel meaning no name has a body; otherwise it ends as the lowest combo index with
		// content.
		int minimo = 10000;

		Pattern p;
		Matcher m;
		int cierra;

		for (int a = 0; a < parametros.length; a++) {
			if (parametros[a].indexOf("(") != -1)
				conten = parametros[a].substring(0, parametros[a].indexOf("(")) + "\\s*=\\s*function\\s*\\("
						+ parametros[a].substring(parametros[a].indexOf("(") + 1, parametros[a].indexOf(")"))
								.replaceAll(",\\s*", ",\\\\s*")
						+ "\\)\\s*\\{";
			else
				conten = parametros[a] + "\\s*=\\s*" + (editarEventos ? "\"" : "function\\s*\\(\\)\\s*\\{");

			// The opening must be at the start or after a non-word character other than a dot, so
			// "x.onclick=" and "myonclick=" are skipped; that preceding character is part of the
			// match and is cut out too.
			p = Pattern.compile("([\\W&&[^\\.]]" + conten + ")|(\\A" + conten + ")");
			contenidoEvento = "";
			cierra = 0;

			// The matcher is rebuilt each pass because cadena shrinks after every cut.
			while ((m = p.matcher(cadena)) != null && m.find()) {
				cierra = cadena.indexOf((editarEventos ? "\"" : "};"), m.end());
				// An opening with no closer stops the search for this name and stays in cadena,
				// ending up in OTROS.
				if (cierra == -1)
					break;

				contenidoEvento += cadena.substring(m.end(), cierra);
				// Skips one character past a closing quote or two past "};".
				cadena = (cadena.substring(0, m.start()) + cadena.substring(cierra + (editarEventos ? 1 : 2))).trim();
			}

			if (!contenidoEvento.equals("")) {
				pos = 0;
				// Finds the first index holding this name, which differs from a only when a name
				// appears twice.
				while (pos < parametros.length && !parametros[pos].equals(parametros[a]))
					pos++;

				cambiarNombre(pos, parametros[a] + " *");
				contenidos.put(parametros[a], contenidoEvento);

				minimo = (minimo > pos ? pos : minimo);
			}
		}

		if (minimo == 10000)
			minimo = 0;

		if (!cadena.equals("")) {
			contenidos.put(OTROS, cadena);
			cambiarNombre(parametros.length, OTROS + " *");
			minimo = (minimo > parametros.length ? parametros.length : minimo);
		}

		cambiando = true;
		// Only jumps to the first filled entry when the user is still on index 0; cambiando keeps
		// the listener from saving editor text meanwhile.
		if (listado.getSelectedIndex() == 0)
			listado.setSelectedIndex(minimo);
		cambiando = false;

		String evento = listado.getSelectedIndex() == parametros.length ? OTROS : parametros[listado.getSelectedIndex()];
		if (contenidos.containsKey(evento))
			contenido.setText(contenidos.get(evento).toString());
		else
			contenido.setText("");

		listado.setVisible(true);
		contenido.agregarSubMenu(submenu);
		// Clears undo so the split cannot be undone back to the joined text.
		contenido.limpiarHistorial();
	}

	/**
	 * Joins pieces in parametros order with OTROS last, e.g. "sumar(a, b)" with "return a+b;"
	 * gives "sumar=function(a, b){return a+b;}; " plus two newlines.
	 */
	public void juntarEventos() {
		String r = "";

		for (String parametro : parametros)
			if (contenidos.containsKey(parametro))
				if (parametro.indexOf("(") != -1)
					r += parametro.substring(0, parametro.indexOf("(")) + "=function"
							+ parametro.substring(parametro.indexOf("(")) + "{"
							+ contenidos.get(parametro).toString() + "}; \n\n";
				else
					r += parametro + (editarEventos ? "=\"" : "=function(){") + contenidos.get(parametro).toString()
							+ (editarEventos ? "\"" : "};") + " \n\n";

		if (contenidos.containsKey(OTROS))
			r += contenidos.get(OTROS).toString();

		contenido.setText(r);
		detectar.setSelected(false);
		contenido.setEditarEventos(editarEventos);

		listado.setVisible(false);
		contenido.quitarSubMenu(submenu);
	}

	/**
	 * Replaces a label while keeping the selection; cambiando mutes the action events fired by
	 * these combo calls.
	 */
	private void cambiarNombre(int pos, String nombre) {
		int actual = listado.getSelectedIndex();

		cambiando = true;
		listado.removeItemAt(pos);
		listado.insertItemAt(nombre, pos);
		listado.setSelectedIndex(actual);
		cambiando = false;
	}

	/**
	 * Stores the editor text under the entry at pos and marks it with " *"; blank text removes the
	 * entry and its marker.
	 */
	private void actualizarFuncion(int pos) {
		if (detectar.isSelected() || ampliando) {
			String evento = listado.getItemAt(pos).toString().replaceAll(" \\*", "");

			if (contenido.getText().trim().length() > 0) {
				contenidos.put(evento, contenido.getText());
				cambiarNombre(pos, evento + " *");
			} else {
				contenidos.remove(evento);
				cambiarNombre(pos, evento);
			}
		}
	}

	private void aceptar_actionPerformed(ActionEvent e) {
		// Saves the current piece, joins if split, then splits and joins again so the result
		// always has every name in canonical order before formatting.
		actualizarFuncion(ultimaPos);
		if (detectar.isSelected())
			juntarEventos();
		encontrarEventos();
		juntarEventos();
		setTexto(contenido.getText());

		JavascriptFormater javascriptFormater = new JavascriptFormater(getTexto(), true,
				editarEventos && !detectar.isSelected());
		setTexto(javascriptFormater.formatear());

		this.setVisible(false);
	}

	private void cancelar_actionPerformed(ActionEvent e) {
		this.setVisible(false);
	}

	private void listado_actionPerformed(ActionEvent e) {
		// The previous piece is saved under ultimaPos before the new entry is loaded; ultimaPos is
		// updated even while cambiando is set.
		String evento = listado.getSelectedItem().toString().replaceAll(" \\*", "");

		if (!cambiando) {
			actualizarFuncion(ultimaPos);

			if (contenidos.containsKey(evento)) {
				contenido.setText(contenidos.get(evento).toString());
				contenido.formatear(false);
			} else
				contenido.setText("");

			contenido.limpiarHistorial();
		}

		ultimaPos = listado.getSelectedIndex();
		ultimaEdicion = evento;
	}

	private void detectar_actionPerformed(ActionEvent e) {
		if (detectar.isSelected()) {
			encontrarEventos();
			contenido.formatear(false);
		} else {
			// ampliando lets actualizarFuncion save the visible piece although detectar is already
			// unchecked, so it is kept by the join.
			ampliando = true;
			actualizarFuncion(listado.getSelectedIndex());
			ampliando = false;
			juntarEventos();
			contenido.formatear(editarEventos);
		}

		contenido.limpiarHistorial();
	}

	protected void processWindowEvent(WindowEvent e) {
		// WINDOW_CLOSED is swallowed with its source cleared; every other window event goes to the
		// default handling.
		if (e.getID() == WindowEvent.WINDOW_CLOSED) { /* Se cancela */
			e.setSource(null);
		} else
			super.processWindowEvent(e);
	}

	public void dispose() {
		// Se remueven los listeners de ventana
		WindowListener[] wl = getWindowListeners();
		for (WindowListener element : wl)
			removeWindowListener(element);

		super.dispose();
	}
}
