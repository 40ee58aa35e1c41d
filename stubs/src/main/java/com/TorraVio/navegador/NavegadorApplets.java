// SUPLENTE (stubs/): anfitrion de applets con htmlunit 2.36 en lugar del navegador con Java plug-in; ver el comentario de la clase.
package com.TorraVio.navegador;

import com.gargoylesoftware.htmlunit.AppletConfirmHandler;
import com.gargoylesoftware.htmlunit.BrowserVersion;
import com.gargoylesoftware.htmlunit.DefaultPageCreator;
import com.gargoylesoftware.htmlunit.Page;
import com.gargoylesoftware.htmlunit.TopLevelWindow;
import com.gargoylesoftware.htmlunit.WebClient;
import com.gargoylesoftware.htmlunit.WebResponse;
import com.gargoylesoftware.htmlunit.WebWindow;
import com.gargoylesoftware.htmlunit.html.DomElement;
import com.gargoylesoftware.htmlunit.html.HtmlApplet;
import com.gargoylesoftware.htmlunit.html.HtmlObject;
import com.gargoylesoftware.htmlunit.html.HtmlPage;
import com.gargoylesoftware.htmlunit.javascript.JavaScriptEngine;
import com.gargoylesoftware.htmlunit.javascript.host.Window;

import java.applet.Applet;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.sourceforge.htmlunit.corejs.javascript.BaseFunction;
import net.sourceforge.htmlunit.corejs.javascript.Context;
import net.sourceforge.htmlunit.corejs.javascript.Scriptable;
import net.sourceforge.htmlunit.corejs.javascript.ScriptableObject;
import net.sourceforge.htmlunit.corejs.javascript.Undefined;
import netscape.javascript.JSObject;

/**
 * SUPLENTE (stubs/): el navegador con Java plug-in (LiveConnect) que corria el applet Conector de la pagina
 * del disenador. Es htmlunit 2.36 sin ventana; no hace mas que la parte del anfitrion: abre la pagina con
 * applets, arranca sus applets al cargar cada pagina, elige como LiveConnect el metodo sobrecargado por el
 * numero de argumentos y, como los applets comparten la JVM del anfitrion, les da la ventana de su pagina
 * con JSObject.setWindow.
 * Arranque (con Xvfb o pantalla): java --limit-modules java.se,jdk.charsets,jdk.unsupported,jdk.localedata
 *   -cp target/classes:(dependencias) com.TorraVio.navegador.NavegadorApplets public_html/Formulario.htm
 */
public class NavegadorApplets
{
	public static WebClient abrir(File pagina) throws IOException
	{
		WebClient cliente = new WebClient(BrowserVersion.INTERNET_EXPLORER);
		cliente.getOptions().setAppletEnabled(true);
		cliente.setAppletConfirmHandler(new AppletConfirmHandler()
		{
			public boolean confirm(HtmlApplet applet)
			{
				JSObject.setWindow((Window) applet.getPage().getEnclosingWindow().getScriptableObject());
				return true;
			}

			public boolean confirm(HtmlObject objeto)
			{
				return true;
			}
		});
		cliente.setPageCreator(new DefaultPageCreator()
		{
			private static final long serialVersionUID = 1L;

			public Page createPage(WebResponse respuesta, WebWindow ventana) throws IOException
			{
				Page nueva = super.createPage(respuesta, ventana);
				if (nueva instanceof HtmlPage)
					for (DomElement elemento : ((HtmlPage) nueva).getElementsByTagName("applet"))
					{
						final HtmlApplet applet = (HtmlApplet) elemento;
						final Applet arrancado = applet.getApplet();
						((JavaScriptEngine) ventana.getWebClient().getJavaScriptEngine()).getContextFactory()
							.call(cx -> publicarMetodos(applet, arrancado));
					}
				return nueva;
			}
		});
		cliente.getPage(pagina.toURI().toURL());
		return cliente;
	}

	/**
	 * Publica en el elemento de la pagina cada metodo publico por su nombre: la llamada va al metodo de ese nombre
	 * con tantos parametros como argumentos (htmlunit deja uno solo por nombre). Como el Java plug-in, los metodos
	 * void corren en el hilo del applet, en orden, y la pagina sigue: asi el applet puede hacer eval en ella.
	 */
	private static Object publicarMetodos(HtmlApplet elemento, final Applet applet)
	{
		final ExecutorService hiloApplet = Executors.newSingleThreadExecutor(r ->
		{
			Thread hilo = new Thread(r, "applet " + applet.getClass().getName());
			hilo.setDaemon(true);
			return hilo;
		});
		ScriptableObject js = (ScriptableObject) elemento.getScriptableObject();
		for (Method metodo : applet.getClass().getMethods())
		{
			final String nombre = metodo.getName();
			js.delete(nombre);
			js.defineProperty(nombre, new BaseFunction()
			{
				private static final long serialVersionUID = 1L;

				public Object call(Context cx, Scriptable alcance, Scriptable este, Object[] args)
				{
					for (final Method m : applet.getClass().getMethods())
						if (m.getName().equals(nombre) && m.getParameterCount() == args.length)
						{
							final Object[] valores = new Object[args.length];
							for (int i = 0; i < args.length; i++)
								valores[i] = Context.jsToJava(args[i], m.getParameterTypes()[i]);
							if (m.getReturnType() == void.class)
							{
								hiloApplet.execute(() -> invocar(applet, m, valores));
								return Undefined.instance;
							}
							return invocar(applet, m, valores);
						}
					throw Context.reportRuntimeError("El applet no tiene " + nombre + " con " + args.length + " argumentos");
				}
			}, ScriptableObject.READONLY);
		}
		return null;
	}

	private static Object invocar(Applet applet, Method metodo, Object[] valores)
	{
		try
		{
			return metodo.invoke(applet, valores);
		}
		catch (Exception e)
		{
			throw Context.throwAsScriptRuntimeEx(e);
		}
	}

	public static void main(String[] args) throws Exception
	{
		WebClient cliente = abrir(new File(args[0]));
		TopLevelWindow ventana = (TopLevelWindow) cliente.getCurrentWindow();
		while (!ventana.isClosed())
			Thread.sleep(500);
		cliente.close();
		System.exit(0);
	}
}
