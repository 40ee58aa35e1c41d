// Funciones de las paginas que genera iFG (qdf es el formulario fb).

// Limpia un valor antes de convertirlo en numero: quita todo lo que no es cifra, punto o signo.
function qc(valor)
{
	var limpio = String(valor).replace(/[^0-9.\-]/g, "");
	return limpio == "" ? "0" : limpio;
}

// Deja el valor del campo con la cantidad de decimales pedida.
function dc(campo, decimales)
{
	var numero = parseFloat(qc(campo.value));
	campo.value = isNaN(numero) ? "" : numero.toFixed(decimales);
}

// Abre la lista de valores de otra transaccion; los campos ("X[$D],Y") reciben
// los valores que la ventana deje en opener.qdf.
function ListaValores(campos, forma, nombre, ancho, alto)
{
	window.qCamposLV = campos.replace(/\[\$D\]/g, "").split(",");
	if (!forma)
		return;
	window.open(forma + ".htm", nombre || "ListaValores", "width=" + (ancho || 400) + ",height=" + (alto || 300) + ",scrollbars=yes,resizable=yes");
}

// Muestra las filas del tab (y las de los tabs comunes "0" o vacio) y activa sus pestanas.
function qTab(tab)
{
	var filas = document.querySelectorAll(".qFila");
	for (var i = 0; i < filas.length; i++)
	{
		var t = filas[i].getAttribute("data-tab");
		filas[i].style.display = (t == tab || t == "0" || t == "") ? "" : "none";
	}
	var imagenes = document.querySelectorAll("img[data-tab]");
	for (var j = 0; j < imagenes.length; j++)
		imagenes[j].src = imagenes[j].src.replace(/tab(V?)_[ai]_/, "tab$1_" + (imagenes[j].getAttribute("data-tab") == tab ? "a" : "i") + "_");
	var celdas = document.querySelectorAll("td[data-tab]");
	for (var k = 0; k < celdas.length; k++)
		celdas[k].style.backgroundImage = celdas[k].style.backgroundImage.replace(/tab(V?)_[ai]_/, "tab$1_" + (celdas[k].getAttribute("data-tab") == tab ? "a" : "i") + "_");
}

// Muestra el siguiente registro oculto de la fila del boton.
function qClonar(boton)
{
	var registros = boton.closest(".qFila").querySelectorAll(".qRegistro");
	for (var i = 0; i < registros.length; i++)
		if (registros[i].style.display == "none")
		{
			registros[i].style.display = "";
			return;
		}
}

// Va a la pagina de otro formulario llevando los valores de los campos comunes.
function qForma(forma, campos)
{
	var parametros = [];
	var nombres = campos ? campos.split(",") : [];
	for (var i = 0; i < nombres.length; i++)
		if (qdf[nombres[i]])
			parametros.push(encodeURIComponent(nombres[i]) + "=" + encodeURIComponent(qdf[nombres[i]].value));
	document.location.href = forma + ".htm" + (parametros.length ? "?" + parametros.join("&") : "");
}
