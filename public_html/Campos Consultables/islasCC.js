// Funciones de la página de Campos Consultables (islasCC.html)
