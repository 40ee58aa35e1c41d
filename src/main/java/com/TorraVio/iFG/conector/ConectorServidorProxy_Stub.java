/*
 * Client-side RMI stub for ConectorServidor: each method sends its arguments through the inherited
 * RemoteRef to the remote object and maps failures onto RemoteException. The static initializer
 * resolves the three interface Method objects once, loading the interface and parameter classes
 * through classForName and caching them in static fields, so they exist before any call is made.
 */
package com.TorraVio.iFG.conector;

import java.lang.reflect.Method;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;
import java.util.List;

public final class ConectorServidorProxy_Stub extends RemoteStub
											  implements ConectorServidor, Remote
{
	private static final long serialVersionUID = 2L;
 
	private static Method methodConectar;
	private static Method methodEnviarMensaje;
	private static Method methodGetEstilos;
	static java.lang.Class classConectorServidor;
	static java.lang.Class classConectorCliente;
	static java.lang.Class classMensaje;

	/**
	 * A missing method becomes NoSuchMethodError, so class initialization fails outright instead
	 * of leaving null Method fields.
	 */
	static
	{
		try
		{
			methodConectar = (classConectorServidor != null ? classConectorServidor :
					(classConectorServidor = classForName("com.TorraVio.iFG.conector.ConectorServidor")))
					.getMethod("conectar",new java.lang.Class[]{classConectorCliente != null?classConectorCliente:(classConectorCliente = classForName("com.TorraVio.iFG.conector.ConectorCliente"))});
			methodEnviarMensaje = (classConectorServidor != null ? classConectorServidor
					: (classConectorServidor = classForName("com.TorraVio.iFG.conector.ConectorServidor")))
					.getMethod(
							"enviarMensaje",
							new Class[] { classMensaje != null ? classMensaje : (classMensaje = classForName("com.TorraVio.iFG.conector.Mensaje")) });
			methodGetEstilos = (classConectorServidor != null ? classConectorServidor
					: (classConectorServidor = classForName("com.TorraVio.iFG.conector.ConectorServidor")))
					.getMethod("getEstilos", new Class[] {});
		}
		catch(NoSuchMethodException e)
		{
			throw new NoSuchMethodError("stub class initialization failed");
		}
	}

	/**
	 * Converts the checked ClassNotFoundException into the unchecked NoClassDefFoundError so it
	 * can be thrown from the static initializer.
	 */
	static Class classForName(String s)
	{
		try
		{
			return Class.forName(s);
		}
		catch(ClassNotFoundException ex)
		{
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}

	public ConectorServidorProxy_Stub(RemoteRef ref)
	{
		super(ref);
	}
	
	public void conectar(ConectorCliente cliente) throws RemoteException
	{
		// Runtime and remote exceptions are rethrown unchanged; any other checked exception is
		// wrapped in UnexpectedException because the interface declares only RemoteException.
		try
		{
			// The fixed long is the method hash RemoteRef.invoke uses to select conectar on the
			// server side.
			ref.invoke(this, methodConectar, new Object[] { cliente },
					8071555012070479350L);
		}
		catch(RuntimeException e)
		{
			throw e;
		}
		catch(RemoteException e)
		{
			throw e;
		}
		catch(Exception e)
		{
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}
 
	public void enviarMensaje(Mensaje mensaje) throws RemoteException
	{
		try
		{
			ref.invoke(this, methodEnviarMensaje, new Object[] { mensaje },
					-2276438970606791840L);
		}
		catch(RuntimeException e)
		{
			throw e;
		}
		catch(RemoteException e)
		{
			throw e;
		}
		catch(Exception e)
		{
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	public List getEstilos() throws RemoteException
	{
		try
		{
			// getEstilos takes no arguments, so null is passed; the result is cast to List,
			// raising ClassCastException if the server returns another type.
			return (List) ref
					.invoke(this, methodGetEstilos, null,
							4155110338492618962L);
		}
		catch(RuntimeException e)
		{
			throw e;
		}
		catch(RemoteException e)
		{
			throw e;
		}
		catch(Exception e)
		{
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}
}
