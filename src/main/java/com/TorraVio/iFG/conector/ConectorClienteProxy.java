/*
 * Exported remote object that forwards each ConectorCliente call unchanged to the wrapped padre,
 * so padre can receive remote calls without being exported itself.
 */
package com.TorraVio.iFG.conector;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

public class ConectorClienteProxy extends UnicastRemoteObject implements ConectorCliente,Serializable
{
	private static final long serialVersionUID = 1L;
	
	ConectorCliente padre;
	/**
	 * The implicit UnicastRemoteObject constructor exports this object, hence the RemoteException.
	 */
	public ConectorClienteProxy(ConectorCliente padre) throws RemoteException
	{
		this.padre=padre;
	}
	public void recargar(String url) throws RemoteException
	{
		padre.recargar(url);
	}
	public void cerrar() throws RemoteException
	{
		padre.cerrar();
	}
	public boolean ping() throws RemoteException
	{
		return padre.ping();
	}
}
