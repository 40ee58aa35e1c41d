/*
 * A JTable cell editor for property values. getTableCellEditorComponent builds a Swing component
 * that depends on the runtime subtype of the Propiedad in the cell, and fireEditingStopped reads
 * that component back into the property before notifying the table. The field valor carries the
 * property being edited between those two calls. The inherited editorComponent is replaced on
 * every call, so the casts in fireEditingStopped rely on it having been built for the same
 * subtype. List and JavaScript properties get a text field plus a "..." button that open
 * EditorPropiedadLista or EditorJavascript, owned by the stored dialog.
 */
package com.TorraVio.iFG.editarPropiedades;

import com.TorraVio.PanelPrincipal.Configuracion;
import com.TorraVio.css.ParserCSS;
import com.TorraVio.iFG.EditorJavascript;
import com.TorraVio.xml.Formas.propiedades.Propiedad;
import com.TorraVio.xml.Formas.propiedades.PropiedadBooleana;
import com.TorraVio.xml.Formas.propiedades.PropiedadEstilos;
import com.TorraVio.xml.Formas.propiedades.PropiedadJavascript;
import com.TorraVio.xml.Formas.propiedades.PropiedadLista;
import com.TorraVio.xml.Formas.propiedades.PropiedadMultiple;
import com.TorraVio.xml.Formas.propiedades.PropiedadNumerica;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;

public class EditorCelda extends DefaultCellEditor {

    private static final long serialVersionUID = 1L;
    /**
     * Set at the start of each edit and returned to the table as the edited value; the list editor
     * may replace it with the object returned by EditorPropiedadLista.editar.
     */
    private Propiedad valor = null;
    private final Dialog dialogo; //usado para pasar la referencia a los siguientes editores

    public EditorCelda(Dialog dialogo) {
        super(new JTextField());
        this.dialogo = dialogo;
        // DefaultCellEditor built on a text field normally starts editing on a double click; here
        // one click opens the editor.
        this.setClickCountToStart(1);
    }

    @Override
    protected void fireEditingStopped() {
        // Each branch casts editorComponent to the type that getTableCellEditorComponent created
        // for the same subtype, so both methods must change together. PropiedadEstilos values take
        // the PropiedadMultiple branch.
        if (valor instanceof PropiedadBooleana) {
            // Booleans are stored as the strings "1" and "0".
            valor.setValor(((JCheckBox) editorComponent).isSelected() ? "1" : "0");
        } else if (valor instanceof PropiedadMultiple) {
            // Stores the option text at the selected combo index rather than the index itself.
            valor.setValor(((PropiedadMultiple) valor).getValores(((JComboBox) editorComponent).getSelectedIndex()));
        } else if (valor instanceof PropiedadNumerica) {
            // The spinner's Object value is passed through as is.
            valor.setValor(((JSpinner) editorComponent).getValue());
        } else if (valor instanceof PropiedadJavascript) {
            // Component 0 of the panel is always the text field; component 1 is the button.
            valor.setValor(((JTextField) editorComponent.getComponent(0)).getText());
        } else if (valor instanceof PropiedadLista) {
            if (!((PropiedadLista) valor).getSeparador().equals(PropiedadLista.SEPARADOR_MULTIPLE)) {//No es lista
                valor.setValor(((JTextField) editorComponent.getComponent(0)).getText());
            } else {//solo se edita directamente si admite un unico valor
                // When a multi-value list allows more than one item, the field is disabled and
                // shows placeholder text, so nothing is written back here. For example, with max 3
                // the value set by the list dialog is kept unchanged.
                if (((PropiedadLista) valor).getMax() == 1) {
                    // A single allowed value is wrapped as a one-element array.
                    valor.setValor(new String[]{((JTextField) editorComponent.getComponent(0)).getText()});
                }
            }
        } else {
            valor.setValor(((JTextField) editorComponent).getText());
        }
        // Notifies listeners only after valor is updated, so getCellEditorValue already returns
        // the new value.
        super.fireEditingStopped();
    }

    @Override
    public Object getCellEditorValue() {
        // Returns the Propiedad itself, updated in place or replaced by the list dialog, not the
        // component's raw value.
        return valor;
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        // Assumes every cell in the table holds a Propiedad; a fresh component is built each time
        // editing starts.
        valor = (Propiedad) value;
        if (valor instanceof PropiedadBooleana) {
            editorComponent = new JCheckBox();
            ((JCheckBox) editorComponent).setSelected(((PropiedadBooleana) value).getBoolean());
            editorComponent.setBackground(Color.WHITE);
            ((JCheckBox) editorComponent).addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    fireEditingStopped();
                }
            });
        } else if (valor instanceof PropiedadMultiple) {
            // Style names are re-read from estilos/torravio.css under the second entry of
            // Configuracion.LeerDatos() every time editing starts, so changes to the file show up
            // in the list.
            if (valor instanceof PropiedadEstilos) {
                ((PropiedadEstilos) valor).setEstilos(ParserCSS.ParseArchivo(Configuracion.LeerDatos()[1] + File.separator + "estilos" + File.separator + "torravio.css").getEstilosX());
            }
            String[] valores = ((PropiedadMultiple) valor).getValores();
            editorComponent = new JComboBox<>(valores);
            ((JComboBox) editorComponent).addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    fireEditingStopped();
                }
            });
            // Preselects the option equal to the current value. If several match, the last one
            // wins. If none match, the combo keeps its default first item.
            for (int i = 0; i < valores.length; i++) {
                if (valor.getValor().equals(((PropiedadMultiple) valor).getValores(i))) {
                    ((JComboBox) editorComponent).setSelectedIndex(i);
                }
            }
        } else if (valor instanceof PropiedadNumerica) {
            // A default JSpinner has an unbounded integer model.
            editorComponent = new JSpinner();
            ((JSpinner) editorComponent).setValue(((PropiedadNumerica) valor).getNumber());
            ((JSpinner.DefaultEditor) ((JSpinner) editorComponent).getEditor()).getTextField().addKeyListener(new KeyAdapter() {
                @Override
                public void keyTyped(KeyEvent e) {
                    // Pressing Enter in the spinner's text field commits the value.
                    if (e.getKeyChar() == '\n') {
                        fireEditingStopped();
                    }
                }
            }
            );
        } else if (valor instanceof PropiedadLista) {
            // The panel layout puts the text field at index 0 (center) and the button at index 1
            // (east); the later getComponent calls depend on these indices.
            editorComponent = new JPanel(new BorderLayout());
            editorComponent.add(new JTextField(valor.getString()), BorderLayout.CENTER);
            ((JTextField) editorComponent.getComponent(0)).addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    fireEditingStopped();
                }
            });
            // Multi-value lists with max greater than 1 cannot be typed inline. For example, a
            // multiple separator with max 5 disables the field and shows the placeholder, so only
            // the dialog can edit it.
            if (((PropiedadLista) valor).getSeparador().equals(PropiedadLista.SEPARADOR_MULTIPLE) && ((PropiedadLista) valor).getMax() > 1) {
                ((JTextField) editorComponent.getComponent(0)).setEnabled(false);
                ((JTextField) editorComponent.getComponent(0)).setText("Abrir para editar ...");
            }
            ((JTextField) editorComponent.getComponent(0)).addKeyListener(new KeyAdapter() {
                @Override
                public void keyPressed(KeyEvent e) {
                    if (e.getKeyCode() == KeyEvent.VK_INSERT) {//Insert abre el editor completo
                        valor = new EditorPropiedadLista(dialogo).editar(((JTextField) editorComponent.getComponent(0)).getText(), (PropiedadLista) valor);
                        // The returned text is copied into the field only when the field is
                        // editable. fireEditingStopped then writes that text back, or wraps it
                        // when max is 1, so the dialog's result survives the commit.
                        if (!((PropiedadLista) valor).getSeparador().equals(PropiedadLista.SEPARADOR_MULTIPLE) || ((PropiedadLista) valor).getMax() == 1) {
                            ((JTextField) editorComponent.getComponent(0)).setText(valor.getString());
                        }
                        fireEditingStopped();
                    }
                }
            });
            editorComponent.add(new JButton("..."), BorderLayout.EAST);
            ((JButton) editorComponent.getComponent(1)).addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    // Same as the Insert key path, but the button also works when the text field
                    // is disabled.
                    valor = new EditorPropiedadLista(dialogo).editar(((JTextField) editorComponent.getComponent(0)).getText(), (PropiedadLista) valor);
                    if (!((PropiedadLista) valor).getSeparador().equals(PropiedadLista.SEPARADOR_MULTIPLE) || ((PropiedadLista) valor).getMax() == 1) {
                        ((JTextField) editorComponent.getComponent(0)).setText(valor.getString());
                    }
                    fireEditingStopped();
                }
            });
        } else if (valor instanceof PropiedadJavascript) {
            // Same text field and button layout as the list editor, so the component indices
            // match.
            editorComponent = new JPanel(new BorderLayout());
            editorComponent.add(new JTextField(valor.getString()), BorderLayout.CENTER);
            ((JTextField) editorComponent.getComponent(0)).addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    fireEditingStopped();
                }
            });
            ((JTextField) editorComponent.getComponent(0)).addKeyListener(new KeyAdapter() {
                @Override
                public void keyPressed(KeyEvent e) {
                    if (e.getKeyCode() == KeyEvent.VK_INSERT) {//Insert abre el editor completo
                        ((JTextField) editorComponent.getComponent(0)).setText(new EditorJavascript(dialogo, ((PropiedadJavascript) valor).editarEventos()).editar(((JTextField) editorComponent.getComponent(0)).getText(), ((PropiedadJavascript) valor).permitirAgrupar()));
                        // The text returned by the editor is placed in the field, and
                        // fireEditingStopped then copies it into valor.
                        fireEditingStopped();
                    }
                }
            });
            editorComponent.add(new JButton("..."), BorderLayout.EAST);
            ((JButton) editorComponent.getComponent(1)).addActionListener(new ActionListener() {
                // Hides the ancestor eight levels above the text field while EditorJavascript is
                // open and shows it again afterward. If the nesting of the table changes, a
                // different component gets hidden.
                @Override
                public void actionPerformed(ActionEvent e) {
                    ((JTextField) editorComponent.getComponent(0)).getParent().getParent().getParent().getParent().getParent().getParent().getParent().getParent().setVisible(false);
                    ((JTextField) editorComponent.getComponent(0)).setText(new EditorJavascript(dialogo, ((PropiedadJavascript) valor).editarEventos()).editar(((JTextField) editorComponent.getComponent(0)).getText(), ((PropiedadJavascript) valor).permitirAgrupar()));
                    ((JTextField) editorComponent.getComponent(0)).getParent().getParent().getParent().getParent().getParent().getParent().getParent().getParent().setVisible(true);
                    fireEditingStopped();
                }
            });
        } else {
            // Any other Propiedad uses a plain text field, whose text is read back through the
            // else branch of fireEditingStopped.
            editorComponent = new JTextField(valor.getString());
        }
        // This is the exact component that fireEditingStopped later casts and reads.
        return editorComponent;
    }
}
