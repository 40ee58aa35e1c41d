// SUPLENTE (stubs/): servidor de escaner simulado en lugar del puente TWAIN (un dispositivo); ver el comentario de la clase.
package com.TorraVio.twain;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;

import javax.imageio.ImageIO;

/**
 * SUPLENTE (stubs/): no es un escaner. Ocupa el lugar del puente TWAIN que no esta en el repositorio.
 * Publica rmi://localhost:1089/ServidorEscaner y "digitaliza" una hoja en blanco con marco gris:
 * una imagen PNG del tamano pedido (setTamano, en las unidades de setUnidades) a la resolucion pedida
 * (setResolucion, puntos por pulgada). Arranque: java -cp target/classes com.TorraVio.twain.ServidorEscanerSimulado
 */
public class ServidorEscanerSimulado extends UnicastRemoteObject implements ServidorEscaner
{
	private static final long serialVersionUID = 1L;
	private String fuente = "Escaner simulado";
	private int unidades = 0;
	private double resolucion = 100;
	private double ancho = 1;
	private double alto = 1;
	private int ocultarUI = 0;

	public ServidorEscanerSimulado() throws RemoteException
	{
	}

	/**
	 * Crea el registro en el puerto 1089 y publica el servidor como ServidorEscaner.
	 */
	public static Registry publicar() throws RemoteException
	{
		Registry registro = LocateRegistry.createRegistry(1089);
		registro.rebind("ServidorEscaner", new ServidorEscanerSimulado());
		return registro;
	}

	public static void main(String[] args) throws Exception
	{
		publicar();
		System.out.println("ServidorEscaner simulado en rmi://localhost:1089/ServidorEscaner");
	}

	public String getFuente()
	{
		return fuente;
	}

	public void setFuente(String fuente)
	{
		this.fuente = fuente;
	}

	public void setUnidades(int unidades)
	{
		this.unidades = unidades;
	}

	public void setResolucion(double resolucion)
	{
		this.resolucion = resolucion;
	}

	public void setTamano(double x, double y, double ancho, double alto)
	{
		this.ancho = ancho;
		this.alto = alto;
	}

	public void setOcultarUI(int ocultarUI)
	{
		this.ocultarUI = ocultarUI;
	}

	public ArrayList<Byte> adquirir() throws RemoteException
	{
		BufferedImage imagen = new BufferedImage(aPixeles(ancho), aPixeles(alto), BufferedImage.TYPE_INT_RGB);
		Graphics2D g = imagen.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, imagen.getWidth(), imagen.getHeight());
		g.setColor(Color.GRAY);
		g.drawRect(0, 0, imagen.getWidth() - 1, imagen.getHeight() - 1);
		g.dispose();
		ByteArrayOutputStream salida = new ByteArrayOutputStream();
		try
		{
			ImageIO.write(imagen, "png", salida);
		}
		catch (IOException e)
		{
			throw new RemoteException("No se pudo codificar la imagen", e);
		}
		ArrayList<Byte> bytes = new ArrayList<Byte>();
		for (byte b : salida.toByteArray())
			bytes.add(b);
		return bytes;
	}

	/**
	 * Medida en la unidad elegida a pixeles: 0 = Pulgadas, 1 = Centimetros, 2 = Picas, 3 = Puntos, 4 = Twips.
	 */
	private int aPixeles(double medida)
	{
		double[] porPulgada = { 1, 2.54, 6, 72, 1440 };
		double pulgadas = medida / porPulgada[unidades];
		return Math.max(1, (int) Math.round(pulgadas * resolucion));
	}
}
