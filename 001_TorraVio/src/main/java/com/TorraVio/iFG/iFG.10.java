package com.TorraVio.iFG;
import com.TorraVio.common.Servicios;
import com.TorraVio.iFG.conector.ConectorServidor;
import com.TorraVio.xml.Formas.DatoHttp;
import com.TorraVio.xml.Formas.Etiqueta;
import com.TorraVio.xml.Formas.Formulario;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;
import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;

public class iFG extends JFrame implements ActionListener, ConectorServidor, ClipboardOwner
{
  private JPanel valoresIdentificadores;
  private JPanel valoresRequeridos;
  private JScrollPane editorRequeridos = new JScrollPane();
  private JScrollPane editorIdentificadores = new JScrollPane();

  private JTable tablaRequeridos;
  private JTable tablaIdentificadores;

  private Formulario doc;
  private int filaActual;
  private String docFlag = "";
  private boolean abierto = false;
  private boolean cambiosFlag;
  private JDialog dialogoIdentificadores;
  private JDialog dialogoRequeridos;

  private void editarIdentificadores()
  {
    if (abierto)
    {
      publicar(" Editando Lista de Identificadores de Etiqueta . . .");
      String listaId = "";
      for (int i=0;i<doc.size();i++)
      for (int j=0;j<doc.getFila(i).size();j++)
      if (doc.getElemento(i, j).getTipo().equalsIgnoreCase("Etiqueta"))
      listaId += ";-;" + ((Etiqueta)doc.getElemento(i, j)).getIdentificador()+",-,"+doc.getElemento(i, j).getTexto()+",-," + doc.getFila(i).getBloque() + ",-," + (doc.getFila(i).getPosicion() + 1) + ",-," + (doc.getElemento(i, j).getPosicion() + 1);
      if (listaId.length() > 0)
      {
        listaId = listaId.substring(3);
        editarIdentificadores(this, listaId.split(";-;"));
      }
      else
      publicar(" - Lista de Identificadores de Etiqueta vac\u00eda");
    }
  }

  private void editarIdentificadores(JFrame cual, String[] listaIdentificadores)
  {
    if (tablaIdentificadores == null)
    {
      JPanel botonesIdentificadores = new JPanel(new GridLayout(1, 2, 10, 10));
      JButton aceptarIdentificadores = new JButton("Aceptar");
      JButton salirIdentificadores = new JButton("Cancelar");
      aceptarIdentificadores.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent ae)
        {
          for (int i = 0; i < tablaIdentificadores.getRowCount(); i++)
          {
            int fila = Integer.parseInt(tablaIdentificadores.getValueAt(i, 3).toString().trim(), 10) - 1;
            int elemento = Integer.parseInt(tablaIdentificadores.getValueAt(i, 4).toString().trim(), 10) - 1;
            ((Etiqueta)doc.getElemento(fila, elemento)).setIdentificador(String.valueOf(tablaIdentificadores.getValueAt(i, 0)));
            ((Etiqueta)doc.getElemento(fila, elemento)).setTexto(String.valueOf(tablaIdentificadores.getValueAt(i, 1)));
          }
          cargarElementos(filaActual);
          if (!cambiosFlag)
          cambiosFlag |= (docFlag.equals(doc.toXml())) ? false : true;
          dialogoIdentificadores.setVisible(false);
          publicar(" - Lista de Identificadores de Etiqueta editada", true);
        }
      });
      salirIdentificadores.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent ae)
        {
          dialogoIdentificadores.setVisible(false);
          publicar(" Editando Lista de Identificadores de Etiqueta . . .  Orden Cancelada");
        }
      });
      botonesIdentificadores.add(aceptarIdentificadores);
      botonesIdentificadores.add(salirIdentificadores);
      dialogoIdentificadores = new JDialog(cual, "Editor de Identificadores de Etiqueta", true);
      valoresIdentificadores = new JPanel(new GridLayout(1,1,10,10));
      BorderLayout border = new BorderLayout();
      border.setVgap(10);
      border.setHgap(10);
      dialogoIdentificadores.getContentPane().setLayout(border);
      tablaIdentificadores = new JTable(new TablaIdentificadores(listaIdentificadores));
      tablaIdentificadores.getColumnModel().getColumn(0).setPreferredWidth(150);
      tablaIdentificadores.getColumnModel().getColumn(1).setPreferredWidth(300);
      tablaIdentificadores.getColumnModel().getColumn(2).setPreferredWidth(20);
      tablaIdentificadores.getColumnModel().getColumn(3).setPreferredWidth(20);
      tablaIdentificadores.getColumnModel().getColumn(4).setPreferredWidth(25);
      editorIdentificadores = new JScrollPane();
      editorIdentificadores.getViewport().add(tablaIdentificadores);
      valoresIdentificadores.add(editorIdentificadores);
      editorIdentificadores.setAutoscrolls(true);
      dialogoIdentificadores.setBounds(85, 120, 650, 398);
      dialogoIdentificadores.getContentPane().add(valoresIdentificadores, BorderLayout.CENTER);
      dialogoIdentificadores.getContentPane().add(botonesIdentificadores, BorderLayout.SOUTH);
      dialogoIdentificadores.getContentPane().add(new JLabel(" "), BorderLayout.NORTH);
    }
    else
    {
      tablaIdentificadores = new JTable(new TablaIdentificadores(listaIdentificadores));
      tablaIdentificadores.getColumnModel().getColumn(0).setPreferredWidth(150);
      tablaIdentificadores.getColumnModel().getColumn(1).setPreferredWidth(300);
      tablaIdentificadores.getColumnModel().getColumn(2).setPreferredWidth(20);
      tablaIdentificadores.getColumnModel().getColumn(3).setPreferredWidth(20);
      tablaIdentificadores.getColumnModel().getColumn(4).setPreferredWidth(25);
      editorIdentificadores.getViewport().removeAll();
      editorIdentificadores.getViewport().add(tablaIdentificadores);
    }
    tablaIdentificadores.setRowSelectionInterval(0, 0);
    // Undo any column drag that breaks the fixed column order
    tablaIdentificadores.getColumnModel().addColumnModelListener(new TableColumnModelListener()
    {
      public void columnAdded(TableColumnModelEvent x)
      {
      }

      public void columnRemoved(TableColumnModelEvent x)
      {
      }

      public void columnMoved(TableColumnModelEvent x)
      {
        if (x.getFromIndex() != x.getToIndex())
        if (!(tablaIdentificadores.getColumnName(0).equals("Identificador") &&
        tablaIdentificadores.getColumnName(1).equals("Texto") &&
        tablaIdentificadores.getColumnName(2).equals("Bloq.") &&
        tablaIdentificadores.getColumnName(3).equals("Fila") &&
        tablaIdentificadores.getColumnName(4).equals("Ele.")))
        tablaIdentificadores.moveColumn(x.getToIndex(), x.getFromIndex());
      }

      public void columnMarginChanged(ChangeEvent x)
      {
      }

      public void columnSelectionChanged(ListSelectionEvent x)
      {
      }
    });

    dialogoIdentificadores.setVisible(true);
  }

  private void editarRequeridos()
  {
    if (abierto)
    {
      publicar(" Editando Lista de Campos Requeridos . . .");
      String listaReq = "";
      for (int i = 0; i < doc.size(); i++)
      for (int j = 0; j < doc.getFila(i).size(); j++)
      if (!doc.getElemento(i, j).getOrigen().estaVacio() && doc.getElemento(i, j).getTipo().matches("AreaTexto|Combo|Datos|Oculto|Password"))
      listaReq += ";" + ((DatoHttp)doc.getElemento(i, j)).esRequerido() + "," + ((DatoHttp)doc.getElemento(i, j)).esInsertable() + "," + doc.getElemento(i, j).getTexto() + "," + doc.getElemento(i, j).getTipo() + "," + doc.getFila(i).getBloque() + "," + (doc.getFila(i).getPosicion() + 1) + "," + (doc.getElemento(i, j).getPosicion() + 1) + "," + doc.getElemento(i, j).getOrigen().getTipo();
      if (listaReq.length() > 0)
      {
        listaReq = listaReq.substring(1);
        editarRequeridos(this, Servicios.split(listaReq, ";"));
      }
      else
      publicar(" - Lista de Campos Requeridos vac\u00eda");
    }
  }

  private void editarRequeridos(JFrame cual, String[] listaRequeridos)
  {
    if (tablaRequeridos == null)
    {
      JPanel botonesRequeridos = new JPanel(new GridLayout(1, 2, 10, 10));
      JButton aceptarRequeridos = new JButton("Aceptar");
      JButton salirRequeridos = new JButton("Cancelar");
      aceptarRequeridos.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent ae)
        {
          for (int i = 0; i < tablaRequeridos.getRowCount(); i++)
          {
            int fila = Integer.parseInt(tablaRequeridos.getValueAt(i, 5).toString().trim(), 10) - 1;
            int elemento = Integer.parseInt(tablaRequeridos.getValueAt(i, 6).toString().trim(), 10) - 1;
            if (tablaRequeridos.getValueAt(i, 0).equals(Boolean.TRUE))
            ((DatoHttp)doc.getElemento(fila, elemento)).setRequerido(true);
            else
            ((DatoHttp)doc.getElemento(fila, elemento)).setRequerido(false);
            if (tablaRequeridos.getValueAt(i, 1).equals(Boolean.TRUE))
            ((DatoHttp)doc.getElemento(fila, elemento)).setInsertable(true);
            else
            ((DatoHttp)doc.getElemento(fila, elemento)).setInsertable(false);
          }
          if (!cambiosFlag)
          cambiosFlag |= (docFlag.equals(doc.toXml())) ? false : true;
          dialogoRequeridos.setVisible(false);
          publicar(" - Lista de Campos Requeridos editada", true);
        }
      });
      salirRequeridos.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent ae)
        {
          dialogoRequeridos.setVisible(false);
          publicar(" Editando Lista de Campos Requeridos . . .  Orden Cancelada");
        }
      });
      botonesRequeridos.add(aceptarRequeridos);
      botonesRequeridos.add(salirRequeridos);
      dialogoRequeridos = new JDialog(cual, "Editor de Campos Requeridos", true);
      valoresRequeridos = new JPanel(new GridLayout(1,1,10,10));
      BorderLayout border = new BorderLayout();
      border.setVgap(10);
      border.setHgap(10);
      dialogoRequeridos.getContentPane().setLayout(border);
      tablaRequeridos = new JTable(new TablaRequeridos(listaRequeridos));
      tablaRequeridos.getColumnModel().getColumn(0).setMaxWidth(30);
      tablaRequeridos.getColumnModel().getColumn(1).setMaxWidth(25);
      tablaRequeridos.getColumnModel().getColumn(2).setPreferredWidth(180);
      tablaRequeridos.getColumnModel().getColumn(3).setPreferredWidth(50);
      tablaRequeridos.getColumnModel().getColumn(4).setPreferredWidth(30);
      tablaRequeridos.getColumnModel().getColumn(5).setPreferredWidth(20);
      tablaRequeridos.getColumnModel().getColumn(6).setPreferredWidth(20);
      tablaRequeridos.getColumnModel().getColumn(7).setPreferredWidth(25);
      tablaRequeridos.getColumnModel().getColumn(0).setCellEditor(new DefaultCellEditor(new JCheckBox()));
      tablaRequeridos.getColumnModel().getColumn(1).setCellEditor(new DefaultCellEditor(new JCheckBox()));
      editorRequeridos = new JScrollPane();
      editorRequeridos.getViewport().add(tablaRequeridos);
      valoresRequeridos.add(editorRequeridos);
      editorRequeridos.setAutoscrolls(true);
      dialogoRequeridos.setBounds(85, 120, 450, 398);
      dialogoRequeridos.getContentPane().add(valoresRequeridos, BorderLayout.CENTER);
      dialogoRequeridos.getContentPane().add(botonesRequeridos, BorderLayout.SOUTH);
      dialogoRequeridos.getContentPane().add(new JLabel(" "), BorderLayout.NORTH);
    }
    else
    {
      tablaRequeridos = new JTable(new TablaRequeridos(listaRequeridos));
      tablaRequeridos.getColumnModel().getColumn(0).setMaxWidth(30);
      tablaRequeridos.getColumnModel().getColumn(1).setMaxWidth(25);
      tablaRequeridos.getColumnModel().getColumn(2).setPreferredWidth(190);
      tablaRequeridos.getColumnModel().getColumn(3).setPreferredWidth(50);
      tablaRequeridos.getColumnModel().getColumn(4).setPreferredWidth(30);
      tablaRequeridos.getColumnModel().getColumn(5).setPreferredWidth(20);
      tablaRequeridos.getColumnModel().getColumn(6).setPreferredWidth(20);
      tablaRequeridos.getColumnModel().getColumn(7).setPreferredWidth(25);
      editorRequeridos.getViewport().removeAll();
      editorRequeridos.getViewport().add(tablaRequeridos);
    }
    tablaRequeridos.setRowSelectionInterval(0, 0);
    // Undo any column drag that breaks the fixed column order
    tablaRequeridos.getColumnModel().addColumnModelListener(new TableColumnModelListener()
    {
      public void columnAdded(TableColumnModelEvent x)
      {
      }

      public void columnRemoved(TableColumnModelEvent x)
      {
      }

      public void columnMoved(TableColumnModelEvent x)
      {
        if (x.getFromIndex() != x.getToIndex())
        if (!(tablaRequeridos.getColumnName(0).equals("Req") &&
        tablaRequeridos.getColumnName(1).equals("Ins") &&
        tablaRequeridos.getColumnName(2).equals("Campo") &&
        tablaRequeridos.getColumnName(3).equals("Tipo") &&
        tablaRequeridos.getColumnName(4).equals("Bloq.") &&
        tablaRequeridos.getColumnName(5).equals("Fila") &&
        tablaRequeridos.getColumnName(6).equals("Ele.") &&
        tablaRequeridos.getColumnName(7).equals("Crit.")))
        tablaRequeridos.moveColumn(x.getToIndex(), x.getFromIndex());
      }

      public void columnMarginChanged(ChangeEvent x)
      {
      }

      public void columnSelectionChanged(ListSelectionEvent x)
      {
      }
    });
    dialogoRequeridos.setVisible(true);
  }

  private void arreglaMarcados()
  {
    String[] marcadosLista = Servicios.split(doc.getMarcados(), ",");
    String listaNombres = "";
    String listaGrupos = "";
    for (int i = 0; i < marcadosLista.length; i += 2)
    {
      listaNombres += "," + marcadosLista[i];
      listaGrupos += "," + marcadosLista[i + 1];
    }
    if (listaNombres.length() > 0)
    {
      listaNombres = listaNombres.substring(1);
      listaGrupos = listaGrupos.substring(1);
    }
    String[] oldMarcados = Servicios.split(listaNombres, ",");
    Vector<String> nombres = nameCampos("AreaTexto,Boton,CheckBox,Combo,Datos,Password,Tabla", false, true);
    if (nombres.isEmpty())
    doc.setMarcados("");
    else
    {
      String[] newMarcados = chequearMarcados(nombres, oldMarcados);
      if (oldMarcados.length != newMarcados.length)
      {
        String[] grupos = Servicios.split(listaGrupos, ",");
        int numV = 0;
        listaNombres = "";
        for (int i = 0; i < oldMarcados.length; i++)
        if ((numV < newMarcados.length) && (oldMarcados[i].equals(newMarcados[numV])))
        {
          listaNombres += "," + oldMarcados[i] + "," + grupos[i];
          numV++;
        }
        cambiosFlag = true;
        if (listaNombres.length() > 0)
        doc.setMarcados(listaNombres.substring(1));
        else
        doc.setMarcados("");
      }
    }
  }

  private void editarIndexaciones()
  {
    if (abierto)
    {
      publicar(" Editando Lista de Navegaci\u00f3n . . .");
      String[] marcadosLista = Servicios.split(doc.getMarcados(), ",");
      String listaNombres = "";
      for (int i = 0; i < marcadosLista.length; i += 2)
      listaNombres += "," + marcadosLista[i];
      if (listaNombres.length() > 0)
      listaNombres = listaNombres.substring(1);
      String[] marcados = Servicios.split(listaNombres, ",");
      editarIndexaciones(this, marcados);
    }
  }

}
