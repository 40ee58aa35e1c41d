<?xml version="1.0" encoding="ISO-8859-1" ?>
<!DOCTYPE helpset PUBLIC "-//Sun Microsystems Inc.//DTD JavaHelp HelpSet Version 2.0//EN" "http://java.sun.com/products/javahelp/helpset_2_0.dtd">
<helpset version="2.0">
	<title>Ayuda de iFG  internet Form Generator</title>
	<maps>
		<homeID>guia</homeID>
		<mapref location="Mapa.jhm"/>
	</maps>
	<view>
		<name>TOC</name>
		<label>Contenido</label>
		<type>javax.help.TOCView</type>
		<data>Contenido.xml</data>
	</view>
</helpset>
