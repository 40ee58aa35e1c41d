package com.TorraVio.iFG;

import com.TorraVio.common.Debug;
import com.TorraVio.common.Servicios;
import com.TorraVio.css.HojaEstilos;
import com.TorraVio.iFG.conector.ConectorServidor;
import com.TorraVio.xml.Formas.Calculos;
import com.TorraVio.xml.Formas.Elemento;
import com.TorraVio.xml.Formas.Formulario;
import com.TorraVio.xml.Formas.Origen;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;

public class iFG extends JFrame implements ActionListener, ConectorServidor, ClipboardOwner {
	private JPanel valoresValidaciones;
	private JPanel valoresIndexaciones;
	private JButton salirValidaciones;
	private JButton aceptarValidaciones;
	private JScrollPane editorValidaciones = new JScrollPane();
	private JScrollPane editorIndexaciones = new JScrollPane();
	private JTable tablaValidaciones;
	private JTable tablaIndexaciones;
	private Formulario doc;
	private HojaEstilos docEstilos;
	private int filaActual;
	private String docFlag = "";
	private boolean cambiosFlag = false;
	private JDialog dialogoValidaciones;
	private JDialog dialogoIndexaciones;
	private JSplitPane split = new JSplitPane();

//-----------------------------------------------
	// Método para generar la ventana de Indexaciones
	private void editarIndexaciones(JFrame cual, String[] marcados) {
		Vector<String> nombres = nameCampos("AreaTexto,Boton,CheckBox,Combo,Datos,Password,Tabla", false, true);
		if (nombres.isEmpty()) {
			com.TorraVio.iFG.iFG.publicar(" No existen campos para Lista de Navegación", false);
		}else if (tablaIndexaciones == null) {
			JPanel botonesIndexaciones = new JPanel(new GridLayout(1, 2, 10, 10));
			final JButton aceptarIndexaciones = new JButton("Aceptar");
			final JButton salirIndexaciones = new JButton("Cancelar");
			JButton subirIndex = new JButton("/\\");
			JButton bajarIndex = new JButton("\\/");
			aceptarIndexaciones.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent ae) {
					String marcados = "";
					for (int i = 0; i < tablaIndexaciones.getRowCount(); i++) {
						if (tablaIndexaciones.getValueAt(i, 0).equals(new Boolean(true)))
							marcados += "," + tablaIndexaciones.getValueAt(i, 1).toString() + "," + tablaIndexaciones.getValueAt(i, 5).toString();
					}
					if (!marcados.equals(""))
						marcados = marcados.substring(1);
					doc.setMarcados(marcados);
					if (!cambiosFlag)
						cambiosFlag |= (docFlag.equals(doc.toXml())) ? false : true;
					dialogoIndexaciones.setVisible(false);
					com.TorraVio.iFG.iFG.publicar(" - Lista de Navegación editada", true);
				}
			});
			salirIndexaciones.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent ae) {
					dialogoIndexaciones.setVisible(false);
					com.TorraVio.iFG.iFG.publicar(" Editando Lista de Navegación . . .  Orden Cancelada");
				}
			});
			subirIndex.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent ae) {
					Object[] selectedRow = {false, "", "", "", "", ""};
					int row = tablaIndexaciones.getSelectedRow();
					if (row > 0) {
						for (int i = 0; i < 6; i++) {
							selectedRow[i] = tablaIndexaciones.getValueAt(row, i);
							tablaIndexaciones.setValueAt(tablaIndexaciones.getValueAt(row - 1, i), row, i);
							tablaIndexaciones.setValueAt(selectedRow[i], row - 1, i);
						}
						tablaIndexaciones.setRowSelectionInterval(row - 1, row - 1);
						int winrows = editorIndexaciones.getVerticalScrollBar().getVisibleAmount() / 16;
						row = (row < (winrows / 2)) ? 0 : (row - 1 - (winrows / 2)) * 16;
						editorIndexaciones.getVerticalScrollBar().setValue(row);
					}
					tablaIndexaciones.requestFocus();
				}
			});
			bajarIndex.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent ae) {
					Object[] selectedRow = {false, "", "", "", "", ""};
					int row = tablaIndexaciones.getSelectedRow();
					if (row < tablaIndexaciones.getRowCount() - 1) {
						for (int i = 0; i < 6; i++) {
							selectedRow[i] = tablaIndexaciones.getValueAt(row, i);
							tablaIndexaciones.setValueAt(tablaIndexaciones.getValueAt(row + 1, i), row, i);
							tablaIndexaciones.setValueAt(selectedRow[i], row + 1, i);
						}
						tablaIndexaciones.setRowSelectionInterval(row + 1, row + 1);
						int winrows = editorIndexaciones.getVerticalScrollBar().getVisibleAmount() / 16;
						row = (row < (winrows / 2)) ? 0 : (row + 1 - (winrows / 2)) * 16;
						editorIndexaciones.getVerticalScrollBar().setValue(row);
					}
					tablaIndexaciones.requestFocus();
				}
			});
			botonesIndexaciones.add(aceptarIndexaciones);
			botonesIndexaciones.add(subirIndex);
			botonesIndexaciones.add(bajarIndex);
			botonesIndexaciones.add(salirIndexaciones);
			dialogoIndexaciones = new JDialog(cual, "Editor de Indexaciones para navegación en HTML", true);
			valoresIndexaciones = new JPanel(new GridLayout(1, 1, 10, 10));
			BorderLayout border = new BorderLayout();
			border.setVgap(10);
			border.setHgap(10);
			dialogoIndexaciones.getContentPane().setLayout(border);
			tablaIndexaciones = new JTable(new TablaIndexaciones(nombres, chequearMarcados(nombres, marcados)));
			tablaIndexaciones.getColumnModel().getColumn(0).setMaxWidth(20);
			tablaIndexaciones.getColumnModel().getColumn(1).setPreferredWidth(200);
			tablaIndexaciones.getColumnModel().getColumn(2).setPreferredWidth(60);
			tablaIndexaciones.getColumnModel().getColumn(3).setPreferredWidth(20);
			tablaIndexaciones.getColumnModel().getColumn(4).setPreferredWidth(20);
			tablaIndexaciones.getColumnModel().getColumn(5).setPreferredWidth(20);
			tablaIndexaciones.getColumnModel().getColumn(0).setCellEditor(new DefaultCellEditor(new JCheckBox()));
			editorIndexaciones = new JScrollPane();
			editorIndexaciones.getViewport().add(tablaIndexaciones);
			valoresIndexaciones.add(editorIndexaciones);
			editorIndexaciones.setAutoscrolls(true);
			dialogoIndexaciones.setBounds(85, 120, 450, 398);
			dialogoIndexaciones.getContentPane().add(valoresIndexaciones, "Center");
			dialogoIndexaciones.getContentPane().add(botonesIndexaciones, "South");
			dialogoIndexaciones.getContentPane().add(new JLabel(" "), "North");
		} else {
			tablaIndexaciones = new JTable(new TablaIndexaciones(nombres, chequearMarcados(nombres, marcados)));
			tablaIndexaciones.getColumnModel().getColumn(0).setMaxWidth(20);
			tablaIndexaciones.getColumnModel().getColumn(1).setPreferredWidth(200);
			tablaIndexaciones.getColumnModel().getColumn(2).setPreferredWidth(60);
			tablaIndexaciones.getColumnModel().getColumn(3).setPreferredWidth(20);
			tablaIndexaciones.getColumnModel().getColumn(4).setPreferredWidth(20);
			tablaIndexaciones.getColumnModel().getColumn(5).setPreferredWidth(20);
			editorIndexaciones.getViewport().removeAll();
			editorIndexaciones.getViewport().add(tablaIndexaciones);
		}
		if (!nombres.isEmpty()) {		
			tablaIndexaciones.setRowSelectionInterval(0, 0);
			tablaIndexaciones.getColumnModel().addColumnModelListener(new TableColumnModelListener() {
				public void columnMoved(TableColumnModelEvent x) {
					if (x.getFromIndex() != x.getToIndex() && (!tablaIndexaciones.getColumnName(0).equals("") || !tablaIndexaciones.getColumnName(1).equals("Campo") || !tablaIndexaciones.getColumnName(2).equals("Tipo") || !tablaIndexaciones.getColumnName(3).equals("Fila") || !tablaIndexaciones.getColumnName(4).equals("Elem.") || !tablaIndexaciones.getColumnName(5).equals("Tab")))
						tablaIndexaciones.moveColumn(x.getToIndex(), x.getFromIndex());
				}
				public void columnAdded(TableColumnModelEvent x) {}
				public void columnRemoved(TableColumnModelEvent x) {}
				public void columnMarginChanged(ChangeEvent x) {}
				public void columnSelectionChanged(ListSelectionEvent x) {}
			});
			dialogoIndexaciones.setVisible(true);
		}
	}

//--------------------------------------------------------------------------------------------------
	// Método para chequear que los campos seleccionados para indexaciones existan
	private String[] chequearMarcados(Vector<String> indexaciones, String[] oldMarcados) {
		int numNoMarcados = 0;
		int newCount = 0;
		boolean marcadoExiste = false;
		String[] newMarcados, aux;
		if (oldMarcados.length > 0) {
			// Ver si existen campos marcados para indexaciones
			for (int j = 0; j < oldMarcados.length; j++) {
				marcadoExiste = false;
				for (int a = 0; a < indexaciones.size(); a++) {
					aux = Servicios.split(indexaciones.get(a).toString(), ";");
					if (aux.length == 5) {
						if (oldMarcados[j].equals(aux[0]))
							marcadoExiste = true;
					}
				}
				if (marcadoExiste == true)
					marcadoExiste = false;
				else {
					oldMarcados[j] = "";
					numNoMarcados++;
				}
			}
			// Se formatean Marcados con los campos que existen para indexacion
			if (numNoMarcados > 0) {
				newMarcados = new String[oldMarcados.length - numNoMarcados];
				for (int j = 0; j < oldMarcados.length; j++) {
					if (!oldMarcados[j].equals("")) {
						newMarcados[newCount] = oldMarcados[j];
						newCount++;
					}
				}
				return newMarcados;
			}
		}
		return oldMarcados;
	}

//-----------------------------------------------------------------------------------------------------
	// Método para generar la ventana para Validaciones
	private void editarValidaciones(JFrame cual, Vector<String> nombres, String nombreCol, String titulo, final int que) {
		if (tablaValidaciones == null) {
			JPanel botonesValidaciones = new JPanel(new GridLayout(1, 2, 10, 10));
			aceptarValidaciones = new JButton(((que == 0) ? "Ir a elemento" : "Actualizar Cambios"));
			salirValidaciones = new JButton("Salir");
			aceptarValidaciones.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent ae) {
					Vector<String> campName = new Vector<String>();
					for (int i = 0; i < tablaValidaciones.getRowCount(); i++)
						campName.addElement(tablaValidaciones.getValueAt(i, 0).toString() + ";" + tablaValidaciones.getValueAt(i, 1).toString() + ";" + tablaValidaciones.getValueAt(i, 2).toString() + ";" + tablaValidaciones.getValueAt(i, 3).toString());
					switch (que) {
						case 0:
							try {
								int fila = Integer.parseInt(tablaValidaciones.getValueAt(tablaValidaciones.getSelectedRow(), 2).toString().trim(), 10) - 1;
								int columna = Integer.parseInt(tablaValidaciones.getValueAt(tablaValidaciones.getSelectedRow(), 3).toString().trim(), 10) - 1;
								ubicaFilaElem(fila, columna);
							} catch (Exception e) {
								Debug.imprimirError(e);
							}
						break;
						case 2:
						case 3:
						case 7:
						case 8:
						case 9:
							int a, b;
							Elemento actual2;
							for (int i = 0; i < campName.size(); i++) {
								if (!campName.get(i).toString().split(";")[0].equalsIgnoreCase(" Campo sin nombre")) {
									a = Integer.parseInt(campName.get(i).toString().split(";")[2].trim(), 10) - 1;
									b = Integer.parseInt(campName.get(i).toString().split(";")[3].trim(), 10) - 1;
									actual2 = doc.getElemento(a, b);
									if (!campName.get(i).toString().split(";")[0].equals(actual2.getTexto())) {
										actual2.setTexto(campName.get(i).toString().split(";")[0]);
										cambiosFlag = true;
									}
								}
							}
						break;
						case 4:
						case 5:
						case 11:
							for (int i = 0; i < campName.size(); i++) {
								if (!campName.get(i).toString().split(";")[0].equalsIgnoreCase(" Campo sin estilo")) {
									a = Integer.parseInt(campName.get(i).toString().split(";")[2].trim(), 10) - 1;
									b = Integer.parseInt(campName.get(i).toString().split(";")[3].trim(), 10) - 1;
									actual2 = doc.getElemento(a, b);
									if (!campName.get(i).toString().split(";")[0].equals(actual2.getEstilo())) {
										actual2.setEstilo(campName.get(i).toString().split(";")[0]);
										cambiosFlag = true;
									}
								}
							}
						break;
						case 6:
							for (int i = 0; i < campName.size(); i++) {
								a = Integer.parseInt(campName.get(i).toString().split(";")[2].trim(), 10) - 1;
								b = Integer.parseInt(campName.get(i).toString().split(";")[3].trim(), 10) - 1;
								actual2 = doc.getElemento(a, b);
								Origen origen = new Origen(campName.get(i).toString().split(";")[0]);
								if (!campName.get(i).toString().split(";")[0].equals(actual2.getTexto())) {
									actual2.setOrigen(origen);
									cambiosFlag = true;
								}
							}
						break;
						case 1:
							Calculos actual = doc.getCalculos();
							String contenido = actual.getCalculos();
							Pattern p1 = Pattern.compile("(document.forms|qdf)(\\.fb\\.?|\\[[\"']fb[\"']\\]\\.?|\\.)?(\\[[\"']?)?([^F[\"'] \\+][\\w\\d ]+)([\"']?\\])?");
							Matcher m = p1.matcher(contenido);
							int numName = 0;
							int posicion = 1;
							int pos = 0;
							int compensar = 0;
							String name = "";
							while (m.find() && numName < campName.size()) {
								if ((m.group(3) != null && m.group(3).equals("[")) || (m.group(2) == null && m.group(3) == null && m.group(5) == null) || m.group(4).equals("F")) {} else {
									pos = Integer.parseInt(campName.get(numName).toString().split(";")[1].substring(4), 10);
									name = campName.get(numName).toString().split(";")[0];
									if (posicion == pos) {
										if (!(name.equals(m.group(4))) && !name.equals("")) {
											contenido = contenido.substring(0, m.start(4) - compensar) + name + contenido.substring(m.end(4) - compensar);
											compensar += m.group(4).length() - name.length();
											cambiosFlag = true;
										}
										numName++;
									}
									posicion++;
								}
							}
							actual.setCalculos(contenido);
						break;
					}
					if (que != 0)
						cargarElementos(filaActual);
					dialogoValidaciones.setVisible(false);
					tablaValidaciones = null;
				}
			});
			salirValidaciones.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent ae) {
					dialogoValidaciones.setVisible(false);
					tablaValidaciones = null;
				}
			});
			botonesValidaciones.add(aceptarValidaciones);
			botonesValidaciones.add(salirValidaciones);
			titulo = ((que != 0) ? "Editor de Validaciones para " : "Resultado de ") + titulo;
			dialogoValidaciones = new JDialog(cual, titulo + "   ( " + nombres.size() + " )", true);
			valoresValidaciones = new JPanel(new GridLayout(1, 1, 10, 10));
			BorderLayout border = new BorderLayout();
			border.setVgap(10);
			border.setHgap(10);
			dialogoValidaciones.getContentPane().setLayout(border);
			tablaValidaciones = new JTable(new TablaValidaciones(nombres, nombreCol));
			tablaValidaciones.getColumnModel().getColumn(0).setPreferredWidth(300);
			tablaValidaciones.getColumnModel().getColumn(1).setPreferredWidth(50);
			tablaValidaciones.getColumnModel().getColumn(2).setPreferredWidth(5);
			tablaValidaciones.getColumnModel().getColumn(3).setPreferredWidth(25);
			if (que == 4 || que == 5 || que == 11) {
				JComboBox estilosVal = new JComboBox(docEstilos.getEstilosX());
				tablaValidaciones.getColumnModel().getColumn(0).setCellEditor(new DefaultCellEditor(estilosVal));
			}
			editorValidaciones = new JScrollPane();
			editorValidaciones.getViewport().add(tablaValidaciones);
			valoresValidaciones.add(editorValidaciones);
			dialogoValidaciones.setBounds(85, 120, 550, 398);
			dialogoValidaciones.getContentPane().add(valoresValidaciones, "Center");
			dialogoValidaciones.getContentPane().add(botonesValidaciones, "South");
			dialogoValidaciones.getContentPane().add(new JLabel(" "), "North");
		} else {
			titulo = ((que != 0) ? "Editor de Validaciones para " : "Resultado de ") + titulo;
			dialogoValidaciones.setTitle(titulo + "   ( " + nombres.size() + " )");
			dialogoValidaciones.setBounds(85, 120, 550, 398);
			tablaValidaciones = new JTable(new TablaValidaciones(nombres, nombreCol));
			tablaValidaciones.getColumnModel().getColumn(0).setPreferredWidth(300);
			tablaValidaciones.getColumnModel().getColumn(1).setPreferredWidth(50);
			tablaValidaciones.getColumnModel().getColumn(2).setPreferredWidth(5);
			tablaValidaciones.getColumnModel().getColumn(3).setPreferredWidth(25);
			if (que == 4 || que == 5 || que == 11) {
				JComboBox estilosVal = new JComboBox(docEstilos.getEstilosX());
				tablaValidaciones.getColumnModel().getColumn(0).setCellEditor(new DefaultCellEditor(estilosVal));
			}
			editorValidaciones.getViewport().removeAll();
			editorValidaciones.getViewport().add(tablaValidaciones);
		}
		tablaValidaciones.getColumnModel().addColumnModelListener(new TableColumnModelListener() {
			public void columnMoved(TableColumnModelEvent x) {
				if (x.getFromIndex() != x.getToIndex() && (!tablaValidaciones.getColumnName(0).equals("No Reconocidos") && (!tablaValidaciones.getColumnName(1).equals("Tipo") || !tablaValidaciones.getColumnName(2).equals("Fila") || !tablaValidaciones.getColumnName(3).equals("Elemento")) || tablaValidaciones.getColumnName(0).equals("No Reconocidos") && (!tablaValidaciones.getColumnName(1).equals("Posición") || !tablaValidaciones.getColumnName(2).equals("") || !tablaValidaciones.getColumnName(3).equals(""))))
					tablaValidaciones.moveColumn(x.getToIndex(), x.getFromIndex());
			}
			public void columnAdded(TableColumnModelEvent x) {}
			public void columnRemoved(TableColumnModelEvent x) {}
			public void columnMarginChanged(ChangeEvent x) {}
			public void columnSelectionChanged(ListSelectionEvent x) {}
		});
		dialogoValidaciones.setVisible(true);
		Toolkit.getDefaultToolkit().beep();
	}

}
