/*
 * Remote callbacks a server can invoke on a client: reload a URL, close, or check liveness.
 */
package com.TorraVio.iFG.conector;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface ConectorCliente extends Remote
{
	public void recargar(String url) throws RemoteException;
	public void cerrar() throws RemoteException;
	public boolean ping() throws RemoteException;
}
