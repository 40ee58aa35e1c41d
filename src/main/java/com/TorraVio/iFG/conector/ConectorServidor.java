/*
 * Remote interface a client uses to register its callback, send Mensaje objects and fetch the list
 * of styles.
 */
package com.TorraVio.iFG.conector;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.List;

public interface ConectorServidor extends Remote
{
	public final static String NOMBRE="ConectorServidor";
	public void enviarMensaje(Mensaje m) throws RemoteException;
	public void conectar(ConectorCliente c) throws RemoteException;
	public List getEstilos() throws RemoteException;
}
