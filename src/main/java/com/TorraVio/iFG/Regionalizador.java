/*
 * Lets the user pick a source and a destination folder, then rewrites every form XML file found in
 * the source into the destination with its version set to "01". The Ejecutar button runs startCopy
 * on a new thread: it checks the two paths, counts the candidate files with countFiles to size the
 * progress bar, then walks the tree with copyFiles, which parses each file, renames and writes it.
 * totFiles and currVal are shared by these steps and are reset at the start of each run. Progress
 * and errors are appended to the log area through addLog.
 */
package com.TorraVio.iFG;

import com.TorraVio.common.Debug;
import com.TorraVio.xml.Formas.Formulario;
import com.TorraVio.xml.Parser.ParserFormulario;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileOutputStream;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;

public class Regionalizador extends JFrame {
	private static final long serialVersionUID = 1L;
	private JPanel jPanel1 = new JPanel();

	private JPanel jPanel2 = new JPanel();

	private JPanel jPanel3 = new JPanel();

	private GridLayout gridLayout2 = new GridLayout();

	private JLabel jLabel1 = new JLabel();

	private JLabel jLabel2 = new JLabel();

	private JLabel jLabel3 = new JLabel();

	private JTextField jtxOrigen = new JTextField();

	private JTextField jtxDest = new JTextField();

	private JTextField jtxArch = new JTextField();

	private JButton jbtOrigen = new JButton();

	private JButton jbtDest = new JButton();

	private JButton jbtArch = new JButton();

	private JButton jButton4 = new JButton();

	private JButton jbtSalir = new JButton();

	private BorderLayout borderLayout1 = new BorderLayout();

	private BorderLayout borderLayout2 = new BorderLayout();

	private JCheckBox jchRecursivo = new JCheckBox();

	private JTextArea jtaLog = new JTextArea();

	private JScrollPane jScrollPane = new JScrollPane(jtaLog,
			ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
			ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);

	private JProgressBar jprProgreso = new JProgressBar();

	/**
	 * Number of ".xml" files countFiles found; it becomes the progress bar maximum.
	 */
	private int totFiles = 0;

	/**
	 * Files written so far in the current run; copyFiles raises it before each write.
	 */
	private int currVal = 0;

	/**
	 * Construct the frame
	 */
	public Regionalizador() {
		// The frame is shown only after jbInit finishes, so it never appears half built; an
		// exception during setup is only printed and the frame is not shown.
		try {
			jbInit();
			jtaLog.setText("");
			setVisible(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Component initialization
	 * 
	 * @throws Exception
	 */
	private void jbInit() throws Exception {
		getContentPane().setLayout(borderLayout1);
		setSize(new Dimension(400, 260));
		setTitle("Regionalizador");
		jPanel1.setLayout(gridLayout2);
		gridLayout2.setColumns(3);
		gridLayout2.setRows(4);
		gridLayout2.setVgap(5);
		jLabel1.setText("Directorio origen");
		jbtOrigen.setText("...");
		jbtOrigen.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				jButton1_actionPerformed(e);
			}
		});
		jLabel2.setText("Directorio destino");
		jbtDest.setText("...");
		jbtDest.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				jButton2_actionPerformed(e);
			}
		});
		jLabel3.setText("Archivo de cambios");
		jbtArch.setText("...");
		jPanel2.setLayout(borderLayout2);
		jchRecursivo.setText("Recursivo");
		jchRecursivo.setActionCommand("jchRecursivo");
		jButton4.setText("Ejecutar");
		jButton4.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				jButton4_actionPerformed(e);
			}
		});
		jbtSalir.setText("Salir");
		jbtSalir.setActionCommand("jbtSalir");
		jbtSalir.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				jbtSalir_actionPerformed(e);
			}
		});

		jtaLog.setRows(5);
		jPanel3.add(jButton4, null);
		jPanel3.add(jbtSalir, null);
		jPanel1.add(jLabel1, null);
		jPanel1.add(jtxOrigen, null);
		jPanel1.add(jbtOrigen, null);
		jPanel1.add(jLabel2, null);
		jPanel1.add(jtxDest, null);
		jPanel1.add(jbtDest, null);
		jPanel1.add(jLabel3, null);
		jPanel1.add(jtxArch, null);
		jPanel1.add(jbtArch, null);
		jPanel1.add(jchRecursivo, null);
		getContentPane().add(jPanel1, BorderLayout.CENTER);
		jPanel2.add(jPanel3, BorderLayout.CENTER);
		jPanel2.add(jScrollPane, BorderLayout.SOUTH);
		jPanel2.add(jprProgreso, java.awt.BorderLayout.NORTH);
		getContentPane().add(jPanel2, BorderLayout.SOUTH);

		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				System.exit(0);
			}
		});
	}

	private void jButton1_actionPerformed(ActionEvent e) {
		escogerArchivo(jtxOrigen, true);
	}

	/**
	 * Opens a file chooser and puts the chosen path into dest; with justDir only folders can be
	 * picked. On cancel the field keeps its old text.
	 */
	private void escogerArchivo(JTextField dest, boolean justDir) {
		File dir;
		String dirName;
		JFileChooser dirChoose = new JFileChooser();
		if (justDir)
			dirChoose.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		int open = dirChoose.showOpenDialog(this);
		if (open == JFileChooser.APPROVE_OPTION) {
			dir = dirChoose.getSelectedFile();
			dirName = dir.toString();
			dest.setText(dirName);
		}
	}

	public static void main(String[] args) {
		new Regionalizador();
	}

	private void jButton2_actionPerformed(ActionEvent e) {
		escogerArchivo(jtxDest, true);
	}

	/**
	 * Walks one folder and writes a renamed copy of each parsed XML form into dest. When
	 * "Recursivo" is checked, each subfolder is recreated under dest and walked the same way, so
	 * the output mirrors the source tree. When it is unchecked, subfolders go to the file branch
	 * instead.
	 */
	private void copyFiles(String source, String dest) {
		boolean makeDirs = jchRecursivo.isSelected();
		File sourceDir = new File(source);
		File[] listFiles = sourceDir.listFiles();
		addLog("Procesando directorio " + sourceDir.getName());
		// listFiles returns null when the folder cannot be read; that folder is skipped after its
		// log line.
		if (listFiles == null) // directorio ilegible
			return;
		for (File listFile : listFiles) {
			if (listFile.isDirectory() && makeDirs) {
				File newDir = new File(dest + File.separator
						+ listFile.getName());
				if (!newDir.exists())
					newDir.mkdir();
				copyFiles(source + File.separator + listFile.getName(), newDir
						.getPath());
			} else {
				FileOutputStream fileOut;
				Formulario formul = null;
				String srcName = listFile.getName();
				String dstName = "";
				byte[] srcByte;
				// The test matches ".xml" anywhere in the name, the same test countFiles uses, so
				// the progress total counts the same files.
				if (srcName.indexOf(".xml") != -1) {
					try {
						formul = ParserFormulario.parse(source + File.separator
								+ srcName);
						formul.setVersion("01");
						// The new name is the first six characters plus "01", e.g. "ABC123.xml"
						// becomes "ABC12301". A name shorter than six characters throws inside
						// this try, so dstName stays empty and the file is skipped.
						dstName = srcName.substring(0, 6) + "01";
					} catch (Exception ex) {
						Debug.imprimirError(ex);
					}
				}
				// An empty dstName means parsing or renaming failed, so nothing is written for
				// this file.
				if (!dstName.equals("")) {
					dstName = dest + File.separator + dstName;
					File dstFile = new File(dstName + ".xml");
					// Existing files are never overwritten: with ABC12301.xml taken, the loop
					// tries ABC12301v2.xml, then v3, and so on. ver goes up before the first try,
					// so v1 is never used.
					if (dstFile.exists()) {
						// Pick the first free versioned name
						int ver = 1;
						while (dstFile.exists()) {
							ver++;
							dstFile = new File(dstName + "v" + ver + ".xml");
						}
					}
					try {
						// The counter goes up before the write, so a file whose write fails still
						// moves the bar.
						currVal++;
						jprProgreso.setValue(currVal);
						addLog("Procesando archivo " + dstFile);
						fileOut = new FileOutputStream(dstFile);
						try {
							// The written content is the form as serialized by toXml after
							// setVersion, not the original bytes. The inner finally closes the
							// stream even when the write throws.
							srcByte = formul.toXml().getBytes();
							fileOut.write(srcByte);
						} finally {
							fileOut.close();
						}
					} catch (Exception ex) {
						Debug.imprimirError(ex);
					}
				}
			}
		}
	}
	
	/**
	 * Each failed check shows its own dialog, and the run goes ahead only when all three pass. The
	 * same-folder test compares the path text as typed, not the resolved folders.
	 */
	private void startCopy() {
		File sourceDir = new File(jtxOrigen.getText());
		File destDir = new File(jtxDest.getText());
		if (!sourceDir.isDirectory()) {
			JOptionPane.showMessageDialog(null, jtxOrigen.getText()
					+ "\nno es un directorio", "Error",
					JOptionPane.ERROR_MESSAGE);
			addLog(jtxOrigen.getText() + " no es directorio");
		}
		if (!destDir.isDirectory()) {
			JOptionPane.showMessageDialog(null, jtxDest.getText()
					+ "\nno es un directorio", "Error",
					JOptionPane.ERROR_MESSAGE);
			addLog(jtxDest.getText() + " no es directorio");
		}
		if (sourceDir.getPath().equals(destDir.getPath()))
			JOptionPane.showMessageDialog(null,
					"El directorio destino debe ser diferente\n"
							+ "al directorio origen", "Error",
					JOptionPane.ERROR_MESSAGE);
		if (sourceDir.isDirectory() && destDir.isDirectory()
				&& !sourceDir.getPath().equals(destDir.getPath())) {
			// Clears the log and counters from any earlier run before counting again.
			jtaLog.setText("");
			totFiles = 0;
			currVal = 0;
			addLog("Prepar\u00e1ndose a procesar...");
			countFiles(jtxOrigen.getText());
			jprProgreso.setMaximum(totFiles);
			jprProgreso.setStringPainted(true);
			jprProgreso.setValue(0);
			copyFiles(jtxOrigen.getText(), jtxDest.getText());
			addLog("Proceso terminado.");
			// currVal counts only files that got a name, so the bar may stop short of totFiles; it
			// is set to the maximum here so a finished run always shows full.
			jprProgreso.setValue(jprProgreso.getMaximum());
		}
		// Re-enables the buttons that the Ejecutar handler disabled, whether or not the run went
		// ahead.
		jButton4.setEnabled(true);
		jbtSalir.setEnabled(true);
	}

	/**
	 * Adds to totFiles the number of ".xml" entries under dir, going into subfolders only when
	 * "Recursivo" is checked, in the same way copyFiles walks.
	 */
	private void countFiles(String dir) {
		boolean recur = jchRecursivo.isSelected();
		File sourceDir = new File(dir);
		File[] listFiles = sourceDir.listFiles();
		if (listFiles == null) // directorio ilegible
			return;
		for (File listFile : listFiles) {
			if (listFile.isDirectory() && recur)
				countFiles(sourceDir + File.separator + listFile.getName());
			else {
				String fileName = listFile.getName();
				if (fileName.indexOf(".xml") != -1)
					totFiles++;
			}
		}
	}

	private void jButton4_actionPerformed(ActionEvent e) {
		// Either field empty ends the click silently, without starting a thread.
		if (jtxOrigen.getText().equals("") || jtxDest.getText().equals(""))
			return;
		// startCopy runs on its own thread so the window keeps repainting the log and progress bar
		// while files are processed.
		Thread running = new Thread() {
			public void run() {
				startCopy();
			}
		};
		running.start();
		// The buttons stay disabled until startCopy re-enables them at its end, so a second run
		// cannot start while one is in progress.
		jButton4.setEnabled(false);
		jbtSalir.setEnabled(false);
	}

	private void jbtSalir_actionPerformed(ActionEvent e) {
		System.exit(0);
	}

	private void addLog(String logtext) {
		jtaLog.append(logtext + "\n");
		// Moving the caret to the end of the text makes the scroll pane follow the newest line.
		jtaLog.setCaretPosition(jtaLog.getText().length());
		validate();
	}
}
