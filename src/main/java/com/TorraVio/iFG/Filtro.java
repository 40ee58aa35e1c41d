/*
 * File-chooser filter that shows directories plus files ending in the given extension.
 */
package com.TorraVio.iFG;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Filtro de los selectores de archivos: directorios y archivos *.extension.
 */
public class Filtro extends FileFilter
{
	private String extension;
	private String descripcion;

	public Filtro(String extension, String descripcion)
	{
		this.extension = extension;
		this.descripcion = descripcion;
	}

	public boolean accept(File f)
	{
		// Directories always pass so the user can navigate; both sides are lowercased, so
		// extension "xml" also accepts "FORM.XML".
		return f.isDirectory() || f.getName().toLowerCase().endsWith("." + extension.toLowerCase());
	}

	public String getDescription()
	{
		return descripcion;
	}
}
