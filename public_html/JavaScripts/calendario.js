// Calendario de los campos de fecha (dd/mm/aaaa) de las paginas que genera iFG.

// Muestra el mes de la fecha del campo bajo el campo; un click en un dia la escribe.
function calendario(campo, anio, mes)
{
	var partes = campo.value.split("/");
	var hoy = new Date();
	if (anio == null)
	{
		anio = partes.length == 3 ? parseInt(partes[2], 10) : hoy.getFullYear();
		mes = partes.length == 3 ? parseInt(partes[1], 10) - 1 : hoy.getMonth();
	}
	var cuadro = document.getElementById("qCalendario");
	if (!cuadro)
	{
		cuadro = document.createElement("div");
		cuadro.id = "qCalendario";
		cuadro.style.cssText = "position:absolute;z-index:2000;background:#fff;border:1px solid #888;font:12px sans-serif";
		document.body.appendChild(cuadro);
	}
	var caja = campo.getBoundingClientRect();
	cuadro.style.left = (caja.left + window.scrollX) + "px";
	cuadro.style.top = (caja.bottom + window.scrollY) + "px";
	cuadro.style.display = "";
	var html = "<a href='#' data-m='-1'>&lt;</a> " + (mes + 1) + "/" + anio + " <a href='#' data-m='1'>&gt;</a><br>";
	var dias = new Date(anio, mes + 1, 0).getDate();
	for (var d = 1; d <= dias; d++)
		html += "<a href='#' data-d='" + d + "'>" + d + "</a> " + (d % 7 == 0 ? "<br>" : "");
	cuadro.innerHTML = html;
	cuadro.onclick = function(e)
	{
		var a = e.target;
		if (a.getAttribute("data-d"))
		{
			var dos = function(n) { return (n < 10 ? "0" : "") + n; };
			campo.value = dos(parseInt(a.getAttribute("data-d"), 10)) + "/" + dos(mes + 1) + "/" + anio;
			cuadro.style.display = "none";
		}
		else if (a.getAttribute("data-m"))
		{
			var nuevo = new Date(anio, mes + parseInt(a.getAttribute("data-m"), 10), 1);
			calendario(campo, nuevo.getFullYear(), nuevo.getMonth());
		}
		return false;
	};
}
