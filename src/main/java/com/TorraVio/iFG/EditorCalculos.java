/*
 * A modal dialog for editing a form's JavaScript calculation script. The editor pane is loaded
 * from a Calculos object, and accepting writes the text back and raises a flag that callers read
 * through hayCambios(). The left column holds a snippet-template combo, a field-name combo, an
 * insert button and nine element-type combos filled from nombCamp. Picking a name in a type combo
 * selects it in the field combo and resets the other type combos. Inserting builds a snippet from
 * the chosen template and field at the caret. After each key release, validarTexto rescans the
 * script and highlights form-field references whose names are not known.
 */
package com.TorraVio.iFG;

import com.TorraVio.common.Debug;
import com.TorraVio.common.Servicios;
import com.TorraVio.javascriptEditorKit.JavascriptEditorPane;
import com.TorraVio.xml.Formas.Calculos;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultHighlighter;

public class EditorCalculos extends JDialog {
    private static final long serialVersionUID = 1L;
    private JPanel valoresPropiedades;
    private JPanel combos;
    private JPanel botones;
    private JavascriptEditorPane contenido;
    private JComboBox campos;
    private JComboBox metodos;
    private JComboBox areatexto;
    private JComboBox boton;
    private JComboBox checkbox;
    private JComboBox combo;
    private JComboBox datos;
    private JComboBox imagen;
    private JComboBox oculto;
    private JComboBox password;
    private JComboBox radioboton;
    private JButton aceptarPropiedades;
    private JButton cancelarPropiedades;
    private JButton generar;
    private JButton buscar = new JButton("B u s c a r");
    /**
     * Background colour shared by every combo in the left column.
     */
    private Color comboC = new Color(207, 214, 221);
    /**
     * Light red painter that validarTexto passes to the editor to mark unrecognised field names.
     */
    private DefaultHighlighter.DefaultHighlightPainter hpV = new DefaultHighlighter.DefaultHighlightPainter(new Color(255, 140, 140));

    private Calculos calculos;

    /**
     * Items of the campos combo. The field name is the first piece returned by Servicios.split on
     * ':', and an item giving more than one piece is handled as an array field by generarTexto.
     */
    private Object[] nombres;

    /**
     * One entry per element type, read by index 0 to 8 in this order: areatexto, boton, checkbox,
     * combo, datos, imagen, oculto, password, radioboton. Each entry's toString loses its first
     * and last character and the rest is split on ','.
     */
    private Vector nombCamp;

    /**
     * Stays false unless aceptarPropiedades runs, so cancelling or pressing Escape leaves it
     * false.
     */
    private boolean hayCambios = false;

    /**
     * The fields are stored before jbInit because jbInit reads calculos, nombres and nombCamp. Any
     * exception while building is caught and only an empty line goes to standard error, so the
     * dialog may come up partly built.
     */
    public EditorCalculos(JFrame cual, Calculos calculos, Object[] nombres, Vector nombCamp) {
        super(cual, "Editor calculos", true);
        this.calculos = calculos;
        this.nombres = nombres;
        this.nombCamp = nombCamp;
        try {
            jbInit();
        } catch (Exception e) {
            System.err.println();
        }
    }

    /**
     * Replaces the whole script in calculos with the editor text, marks the change and hides the
     * dialog, which lets the caller's modal setVisible(true) return. Reached from the Accept
     * button and from Alt+A.
     */
    protected void aceptarPropiedades() {
        calculos.setCalculos(contenido.getText());
        hayCambios = true;
        setVisible(false);
    }

    /**
     * True once the user has accepted at least once, whether or not the text actually differs.
     */
    public boolean hayCambios() {
        return hayCambios;
    }

    /**
     * When contenido is null, builds and wires the whole UI. Otherwise it only reloads the script
     * and creates fresh combo objects from the current nombres and nombCamp. Only the constructor
     * calls it here, while contenido is still null.
     */
    private void jbInit() throws Exception {
        if (contenido == null) {
            botones = new JPanel(new FlowLayout());
            this.aceptarPropiedades = new JButton("A c e p t a r");
            this.aceptarPropiedades.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    aceptarPropiedades();
                }
            });
            // An empty string tells buscarTexto to search for the field currently selected in
            // campos.
            this.buscar.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    buscarTexto("");
                }
            });
            this.cancelarPropiedades = new JButton("C a n c e l a r");
            this.cancelarPropiedades.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    setVisible(false);
                }
            });
            // Added to the left column below the field combo rather than to the bottom button row.
            this.generar = new JButton("I n s e r t a r     >>");
            this.generar.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    generarTexto();
                }
            });

            this.botones.add(this.aceptarPropiedades);
            this.botones.add(this.buscar);
            this.botones.add(this.cancelarPropiedades);

            // The order of these entries matters: generarTexto switches on the selected index from
            // 0 to 18, so adding or reordering entries means changing its cases to match.
            String[] temp = { " Definir valor:   campo.value=",
                    " N\u00FAmero Entero:   parseInt(...)",
                    " N\u00FAmero Real:   parseFloat(...)",
                    " Conseguir Valor:   campo.value", " Absoluto:   Math.abs(...)",
                    " Redondear:   Math.round(...)", " Redondear arriba:   Math.ceil(...)",
                    " Redondear abajo:   Math.floor(...)", " Potencia(2):   Math.pow(...)",
                    " Decimales:   dc(campo,2)", " Random:   Math.random()*campo.value",
                    " Lazo:   for(...){ }", " Lazo:   if(==0){ }", " Lazo:   else if(==0){ }",
                    " Lazo:   if(==0){ }else{ }", " Lazo:   if(==0){=\"\"}else{Decimal(2)}",
                    " Lazo:   if(campochx.checked){ }else{ }",
                    " Marcar:   campochx.checked=true;", " Desmarcar:  campochx.checked=false;" };
            this.metodos = new JComboBox(temp);
            this.metodos.setBackground(comboC);
            // Fourteen rows, but twelve components are added, so the last two grid cells stay
            // empty.
            this.combos = new JPanel(new GridLayout(14, 1, 10, 10));
            this.valoresPropiedades = new JPanel(new GridLayout(1, 1, 10, 10));

            BorderLayout border = new BorderLayout();
            border.setVgap(10);
            border.setHgap(10);
            this.getContentPane().setLayout(border);

            this.contenido = new JavascriptEditorPane(calculos.getCalculos());
            contenido.setSelectedTextColor(new Color(255, 255, 255));
            contenido.setSelectionColor(new Color(0, 100, 255));
            contenido.setFont(new Font("courier new", Font.PLAIN, 12));
            // Escape closes without saving. Tab pressed with a modifier state other than exactly
            // Shift, and with no selection, inserts two spaces at the caret and is consumed so the
            // default Tab handling does not run.
            contenido.addKeyListener(new KeyAdapter() {
                public void keyPressed(KeyEvent e) {
                    if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
                        setVisible(false);
                    else if (e.getModifiers() != ActionEvent.SHIFT_MASK && e.getKeyCode() == KeyEvent.VK_TAB && contenido.getSelectedText() == null) {
                        contenido.insert(contenido.getCaretPosition(), "  ");
                        e.consume();
                    }
                }
            });

            this.buscar.setText("B u s c a r");
            this.buscar.setToolTipText("Busca texto en base a \"Expresiones Regulares\"");

            // The listener keeps a type combo's selection when the new campos value equals that
            // combo's trimmed selection. Any other change resets all nine type combos.
            this.campos = new JComboBox(nombres);
            this.campos.setBackground(this.comboC);
            this.campos.addItemListener(new ItemListener() {
                public void itemStateChanged(ItemEvent e) {
                    // si el campo se escogio en uno de los combos de elementos, ese combo lo sigue mostrando
                    for (JComboBox c : new JComboBox[] { areatexto, boton, checkbox, combo, datos, imagen, oculto, password, radioboton })
                        if (c.getSelectedItem().toString().trim().equals(campos.getSelectedItem()))
                            return;
                    cerrarCombos("");
                }
            });
            // Each type combo follows the same pattern: its listener first resets the other type
            // combos and then selects the trimmed name in campos. The campos listener then finds
            // this combo's matching selection and returns, so this combo keeps its choice.
            // Trimming matters because items after a comma can carry a leading space.
            this.areatexto = new JComboBox((Object[]) Servicios.split(nombCamp.get(0).toString()
                    .substring(1, nombCamp.get(0).toString().length() - 1), ","));
            this.areatexto.setBackground(this.comboC);
            this.areatexto.addItemListener(new ItemListener() {
                public void itemStateChanged(ItemEvent e) {
                    cerrarCombos("areatexto");
                    campos.setSelectedItem(areatexto.getSelectedItem().toString().trim());
                }
            });
            this.boton = new JComboBox((Object[]) Servicios.split(nombCamp.get(1).toString()
                    .substring(1, nombCamp.get(1).toString().length() - 1), ","));
            this.boton.setBackground(this.comboC);
            this.boton.addItemListener(new ItemListener() {
                public void itemStateChanged(ItemEvent e) {
                    cerrarCombos("boton");
                    campos.setSelectedItem(boton.getSelectedItem().toString().trim());
                }
            });
            // Checkbox names are also read by validarTexto and generarTexto, which refer to
            // checkbox elements by their name plus the suffix chx.
            this.checkbox = new JComboBox((Object[]) Servicios.split(nombCamp.get(2).toString()
                    .substring(1, nombCamp.get(2).toString().length() - 1), ","));
            this.checkbox.setBackground(this.comboC);
            this.checkbox.addItemListener(new ItemListener() {
                public void itemStateChanged(ItemEvent e) {
                    cerrarCombos("checkbox");
                    campos.setSelectedItem(checkbox.getSelectedItem().toString().trim());
                }
            });
            this.combo = new JComboBox((Object[]) Servicios.split(nombCamp.get(3).toString()
                    .substring(1, nombCamp.get(3).toString().length() - 1), ","));
            this.combo.setBackground(this.comboC);
            this.combo.addItemListener(new ItemListener() {
                public void itemStateChanged(ItemEvent e) {
                    cerrarCombos("combo");
                    campos.setSelectedItem(combo.getSelectedItem().toString().trim());
                }
            });
            this.datos = new JComboBox((Object[]) Servicios.split(nombCamp.get(4).toString()
                    .substring(1, nombCamp.get(4).toString().length() - 1), ","));
            this.datos.setBackground(this.comboC);
            this.datos.addItemListener(new ItemListener() {
                public void itemStateChanged(ItemEvent e) {
                    cerrarCombos("datos");
                    campos.setSelectedItem(datos.getSelectedItem().toString().trim());
                }
            });
            this.imagen = new JComboBox((Object[]) Servicios.split(nombCamp.get(5).toString()
                    .substring(1, nombCamp.get(5).toString().length() - 1), ","));
            this.imagen.setBackground(this.comboC);
            this.imagen.addItemListener(new ItemListener() {
                public void itemStateChanged(ItemEvent e) {
                    cerrarCombos("imagen");
                    campos.setSelectedItem(imagen.getSelectedItem().toString().trim());
                }
            });
            this.oculto = new JComboBox((Object[]) Servicios.split(nombCamp.get(6).toString()
                    .substring(1, nombCamp.get(6).toString().length() - 1), ","));
            this.oculto.setBackground(this.comboC);
            this.oculto.addItemListener(new ItemListener() {
                public void itemStateChanged(ItemEvent e) {
                    cerrarCombos("oculto");
                    campos.setSelectedItem(oculto.getSelectedItem().toString().trim());
                }
            });
            this.password = new JComboBox((Object[]) Servicios.split(nombCamp.get(7).toString()
                    .substring(1, nombCamp.get(7).toString().length() - 1), ","));
            this.password.setBackground(this.comboC);
            this.password.addItemListener(new ItemListener() {
                public void itemStateChanged(ItemEvent e) {
                    cerrarCombos("password");
                    campos.setSelectedItem(password.getSelectedItem().toString().trim());
                }
            });
            this.radioboton = new JComboBox((Object[]) Servicios.split(nombCamp.get(8).toString()
                    .substring(1, nombCamp.get(8).toString().length() - 1), ","));
            this.radioboton.setBackground(this.comboC);
            this.radioboton.addItemListener(new ItemListener() {
                public void itemStateChanged(ItemEvent e) {
                    cerrarCombos("radioboton");
                    campos.setSelectedItem(radioboton.getSelectedItem().toString().trim());
                }
            });

            // Alt+A accepts, Alt+B searches for the selected field, and Alt+C clicks Cancel. Every
            // key release revalidates the whole text, and a typed key resets the search label when
            // the editor reports a count of zero.
            this.contenido.addKeyListener(new KeyListener() {
                public void keyPressed(KeyEvent e) {
                    if (e.isAltDown()) {
                        if (e.getKeyCode() == KeyEvent.VK_A)
                            aceptarPropiedades();
                        else if (e.getKeyCode() == KeyEvent.VK_B)
                            buscarTexto("");
                        else if (e.getKeyCode() == KeyEvent.VK_C)
                            cancelarPropiedades.doClick();
                    }
                }

                public void keyReleased(KeyEvent e) {
                    validarTexto();
                }

                public void keyTyped(KeyEvent e) {
                    if (contenido.getCuenta() == 0)
                        buscar.setText("B u s c a r");
                }
            });

            this.combos.add(this.metodos);
            this.combos.add(this.campos);
            this.combos.add(this.generar);
            this.combos.add(this.areatexto);
            this.combos.add(this.boton);
            this.combos.add(this.checkbox);
            this.combos.add(this.combo);
            this.combos.add(this.datos);
            this.combos.add(this.imagen);
            this.combos.add(this.oculto);
            this.combos.add(this.password);
            this.combos.add(this.radioboton);

            JScrollPane editor = new JScrollPane();
            editor.getViewport().add(this.contenido);
            this.valoresPropiedades.add(editor);

            JPanel alado = new JPanel(new BorderLayout());
            alado.add(this.combos, BorderLayout.NORTH);

            // Validates once at build time so unknown names in the loaded script are highlighted
            // as soon as the dialog opens.
            validarTexto();

            this.setBounds(45, 80, 950, 600);

            this.getContentPane().add(alado, BorderLayout.WEST);
            this.getContentPane().add(this.valoresPropiedades, BorderLayout.CENTER);
            this.getContentPane().add(this.botones, BorderLayout.SOUTH);
            // An empty label used only as spacing above the columns.
            this.getContentPane().add(new JLabel(" "), BorderLayout.NORTH);
        } else {
            // Reuses the existing editor and just reloads the stored script.
            this.contenido.setText(calculos.getCalculos());
            this.campos = new JComboBox(nombres);
            this.areatexto = new JComboBox((Object[]) Servicios.split(nombCamp.get(0).toString()
                    .substring(1, nombCamp.get(0).toString().length() - 1), ","));
            this.boton = new JComboBox((Object[]) Servicios.split(nombCamp.get(1).toString()
                    .substring(1, nombCamp.get(1).toString().length() - 1), ","));
            this.checkbox = new JComboBox((Object[]) Servicios.split(nombCamp.get(2).toString()
                    .substring(1, nombCamp.get(2).toString().length() - 1), ","));
            this.combo = new JComboBox((Object[]) Servicios.split(nombCamp.get(3).toString()
                    .substring(1, nombCamp.get(3).toString().length() - 1), ","));
            this.datos = new JComboBox((Object[]) Servicios.split(nombCamp.get(4).toString()
                    .substring(1, nombCamp.get(4).toString().length() - 1), ","));
            this.imagen = new JComboBox((Object[]) Servicios.split(nombCamp.get(5).toString()
                    .substring(1, nombCamp.get(5).toString().length() - 1), ","));
            this.oculto = new JComboBox((Object[]) Servicios.split(nombCamp.get(6).toString()
                    .substring(1, nombCamp.get(6).toString().length() - 1), ","));
            this.password = new JComboBox((Object[]) Servicios.split(nombCamp.get(7).toString()
                    .substring(1, nombCamp.get(7).toString().length() - 1), ","));
            this.radioboton = new JComboBox((Object[]) Servicios.split(nombCamp.get(8).toString()
                    .substring(1, nombCamp.get(8).toString().length() - 1), ","));
        }
    }

    /**
     * An empty nameX is replaced by the result of contenido.buscar for the selected field name,
     * and a null result resets the button text. Any other string is shown with the editor's count,
     * for example "total" with a count of 1 gives "total   ( 1 resaltado )", and a count of 3
     * gives "resaltados".
     */
    protected void buscarTexto(String nameX) {
        if (nameX != null && nameX.equals(""))
            nameX = contenido.buscar(Servicios.split(campos.getItemAt(campos.getSelectedIndex()).toString(), ":")[0]);
        if (nameX == null)
            this.buscar.setText("B u s c a r");
        else
            this.buscar.setText(nameX + "   ( " + contenido.getCuenta() + " resaltado"
                    + (contenido.getCuenta() == 1 ? "" : "s") + " )");
    }

    // Resalta las referencias a campos de la forma que no existen entre los nombres conocidos
    protected void validarTexto() {
        // The four seed names are always accepted, followed by every field name in campos and
        // every checkbox name with chx appended; for example, checkbox item " acepta" adds
        // "aceptachx".
        String nameX = "qLV1,qFun,qTpM,qCCM";
        for (int i = 0; i < campos.getItemCount(); i++)
            nameX = nameX + "," + Servicios.split(campos.getItemAt(i).toString(), ":")[0];
        for (int i = 0; i < checkbox.getItemCount(); i++)
            nameX = nameX + "," + checkbox.getItemAt(i).toString().trim() + "chx";
        // The comma-joined list is split back into an array for the exact, case-sensitive
        // comparison below.
        String xName[] = nameX.split("\\,");
        int count = 0;
        try {
            // Old highlights are cleared first so names fixed since the last scan stop showing as
            // errors.
            contenido.quitarResaltados();
            // Groups: 1 is the prefix; 2 is an optional accessor (.fb, .fb., ["fb"] or ['fb'] with
            // an optional dot, or a single dot); 3 is an opening bracket with an optional quote; 4
            // is the name made of word characters and spaces; 5 is an optional quote and closing
            // bracket.
            Pattern p1 = Pattern
                    .compile("(document.forms|qdf)(\\.fb\\.?|\\[[\"']fb[\"']\\]\\.?|\\.)?(\\[[\"']?)?([\\w\\d ]+)([\"']?\\])?");
            Matcher m = p1.matcher(contenido.getText());
            boolean conocido = false;
            while (m.find()) {
                // Because && binds tighter than ||, a match is skipped in three cases: a bracket
                // without a quote, such as qdf[i]; a name with no accessor, bracket or closing,
                // such as qdfoo; or the name F. For example, qdf.total.value has group 2 "." and
                // group 4 "total", so it is checked.
                if ((m.group(3) != null && m.group(3).equals("[")) || m.group(2) == null && m.group(3) == null
                        && m.group(5) == null || m.group(4).equals("F"))
                    continue;
                conocido = false;
                // Any exact equal entry makes the name known, and the search stops at the first
                // hit.
                for (String element : xName) {
                    if (m.group(4).equals(element)) {
                        conocido = true;
                        break;
                    }
                }
                if (!conocido) {
                    // The highlight covers just the name. For 'qdf["total"]' starting at offset 10
                    // (length 12), the start is 10 + 5 = 15 and the end is 22 - 2 = 20, which
                    // marks "total".
                    contenido.resaltar(m.start() + m.group().indexOf(m.group(4)), m.end()
                            - (m.group(5) != null ? m.group(5).length() : 0), hpV);
                    count++;
                }
            }
        } catch (BadLocationException b) {
            // A failure stops the scan, but count is declared outside the try, so the tooltip
            // below still reports the names found before the error.
            Debug.imprimirError("Error al resaltar", b);
        } catch (Exception e) {
            Debug.imprimirError("Error adicional al resaltar", e);
        }
        // The tooltip gives the number of unrecognised names, in the singular for one, and is
        // cleared when none remain.
        if (count > 0)
            this.contenido.setToolTipText("Hay " + count
                    + (count > 1 ? " nombres de campo no reconocidos" : " nombre de campo no reconocido"));
        else
            this.contenido.setToolTipText("");
    }

    /**
     * Builds one snippet from the selected template and field and inserts it at the caret. The
     * name is prefixed with qdf., and [0] is added for array fields. For field "total" with
     * template 1, the result is parseInt(qc(qdf.total.value),10); as an array, it is
     * parseInt(qc(qdf.total[0].value),10).
     */
    private void generarTexto() {
        boolean esArreglo = false;
        boolean esCheckBox = false;
        String temp = Servicios.split(campos.getItemAt(campos.getSelectedIndex()).toString(), ":")[0];
        for (int i = 0; i < checkbox.getItemCount(); i++)
            if (temp.equals(((String) checkbox.getItemAt(i)).trim())) {
                esCheckBox = true;
                break;
            }
        // More than one ':' piece in the selected campos item marks the field as an array, so
        // later cases address its first element.
        if (Servicios.split(campos.getItemAt(campos.getSelectedIndex()).toString(), ":").length > 1)
            esArreglo = true;
        temp = "qdf." + temp;
        switch (metodos.getSelectedIndex()) {
        case 0:
            temp = temp + (esArreglo ? "[0]" : "") + ".value=";
            break;

        case 1:
            temp = "parseInt(qc(" + temp + (esArreglo ? "[0]" : "") + ".value),10)";
            break;
        case 2:
            temp = "parseFloat(qc(" + temp + (esArreglo ? "[0]" : "") + ".value),10)";
            break;

        case 3:
            temp = temp + (esArreglo ? "[0]" : "") + ".value";
            break;

        case 4:
            temp = "Math.abs(qc(" + temp + (esArreglo ? "[0]" : "") + ".value))";
            break;
        case 5:
            temp = "Math.round(qc(" + temp + (esArreglo ? "[0]" : "") + ".value))";
            break;
        case 6:
            temp = "Math.ceil(qc(" + temp + (esArreglo ? "[0]" : "") + ".value))";
            break;
        case 7:
            temp = "Math.floor(qc(" + temp + (esArreglo ? "[0]" : "") + ".value))";
            break;
        case 8:
            temp = "Math.pow(qc(" + temp + (esArreglo ? "[0]" : "") + ".value),2)";
            break;
        case 9:
            temp = "dc(" + temp + (esArreglo ? "[0]" : "") + ",2);";
            break;
        case 10:
            temp = "Math.floor(Math.random()*qc(" + temp + (esArreglo ? "[0]" : "") + ".value))";
            break;
        case 11:
            // The loop template uses the whole array, so [0] is deliberately left out here.
            temp = "for(var i=0;i<" + temp + ".length;i++){ }";
            break;
        case 12:
            temp = "if(" + temp + (esArreglo ? "[0]" : "") + ".value==0){ }";
            break;
        case 13:
            temp = "else if(" + temp + (esArreglo ? "[0]" : "") + ".value==0){ }";
            break;
        case 14:
            temp = "if(" + temp + (esArreglo ? "[0]" : "") + ".value==0){ }else{ }";
            break;
        case 15:
            temp = "if(" + temp + (esArreglo ? "[0]" : "") + ".value==0){" + temp + (esArreglo ? "[0]" : "") + ".value=\"\"}"
                    + "else{dc(" + temp + (esArreglo ? "[0]" : "") + ",2);}";
            break;
        case 16:
            // This template always appends chx, whereas the mark and unmark templates append it
            // only when the field was found among the checkbox names.
            temp = "if(" + temp + "chx" + (esArreglo ? "[0]" : "") + ".checked){ }else{ }";
            break;
        case 17:
            temp = temp + (esCheckBox ? "chx" : "") + (esArreglo ? "[0]" : "") + ".checked=true;";
            break;
        case 18:
            temp = temp + (esCheckBox ? "chx" : "") + (esArreglo ? "[0]" : "") + ".checked=false;";
            break;
        // With no matching index, the bare qdf. reference is inserted.
        default:
            break;
        }
        // Inserted text is not revalidated until the next key release in the editor.
        contenido.insert(contenido.getCaretPosition(), temp);
    }

    /**
     * Resets every type combo except the one named, compared ignoring case, to its first item, and
     * an empty string resets all nine. Each combo must hold at least one item, because
     * setSelectedIndex(0) on an empty combo throws IllegalArgumentException.
     */
    private void cerrarCombos(String cualNO) {
        if (!cualNO.equalsIgnoreCase("areatexto"))
            this.areatexto.setSelectedIndex(0);
        if (!cualNO.equalsIgnoreCase("boton"))
            this.boton.setSelectedIndex(0);
        if (!cualNO.equalsIgnoreCase("checkbox"))
            this.checkbox.setSelectedIndex(0);
        if (!cualNO.equalsIgnoreCase("combo"))
            this.combo.setSelectedIndex(0);
        if (!cualNO.equalsIgnoreCase("datos"))
            this.datos.setSelectedIndex(0);
        if (!cualNO.equalsIgnoreCase("imagen"))
            this.imagen.setSelectedIndex(0);
        if (!cualNO.equalsIgnoreCase("oculto"))
            this.oculto.setSelectedIndex(0);
        if (!cualNO.equalsIgnoreCase("password"))
            this.password.setSelectedIndex(0);
        if (!cualNO.equalsIgnoreCase("radioboton"))
            this.radioboton.setSelectedIndex(0);
    }
}
