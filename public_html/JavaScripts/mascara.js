// Mascaras de los campos de las paginas que genera iFG.

// Campo numerico: deja escribir solo cifras, punto, coma y signo.
function mascaraNumero(evento)
{
	var tecla = evento.key;
	return !tecla || tecla.length != 1 || /[0-9.,\-]/.test(tecla);
}
