package com.TorraVio.twain;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.ArrayList;

/**
 * Servidor de escaner (TWAIN) en la maquina del cliente, publicado en rmi://localhost:1089/ServidorEscaner.
 */
public interface ServidorEscaner extends Remote
{
	/**
	 * Every call goes over RMI, so each one can fail with RemoteException.
	 */
	public String getFuente() throws RemoteException;
	public void setFuente(String fuente) throws RemoteException;
	/** 0 = Pulgadas, 1 = Centimetros, 2 = Picas, 3 = Puntos, 4 = Twips. */
	public void setUnidades(int unidades) throws RemoteException;
	public void setResolucion(double resolucion) throws RemoteException;
	/**
	 * As with TWAIN frames, x and y give the corner and ancho and alto the size, read in the units
	 * set with setUnidades.
	 */
	public void setTamano(double x, double y, double ancho, double alto) throws RemoteException;
	/** 0 muestra la interfaz del escaner, otro valor la oculta. */
	public void setOcultarUI(int ocultarUI) throws RemoteException;
	/** Bytes de la imagen digitalizada (GIF, JPEG o PNG). */
	public ArrayList<Byte> adquirir() throws RemoteException;
}
