/*
 * Exported remote wrapper that forwards each ConectorServidor call to padre, returning padre's
 * result and letting padre's exceptions propagate to the remote caller.
 */
package com.TorraVio.iFG.conector;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.List;

public class ConectorServidorProxy extends UnicastRemoteObject
									implements ConectorServidor
{
	private static final long serialVersionUID = 1L;

	ConectorServidor padre;
	/**
	 * Exporting happens in the implicit UnicastRemoteObject constructor, which is why this can
	 * throw RemoteException.
	 */
	public ConectorServidorProxy(ConectorServidor padre) throws RemoteException
	{
		this.padre=padre;

	}
	public void enviarMensaje(Mensaje m) throws RemoteException
	{
		padre.enviarMensaje(m);
	}
	public void conectar(ConectorCliente c) throws RemoteException
	{
		padre.conectar(c);
	}
	public List getEstilos() throws RemoteException
	{
		return padre.getEstilos();
	}
}
