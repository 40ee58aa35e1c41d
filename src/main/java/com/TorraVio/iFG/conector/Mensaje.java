/*
 * Serializable message object that carries one editing instruction as a set of fields. Each
 * constructor fills only the subset of fields for one kind of instruction and leaves the rest at
 * their defaults: -1 for the int positions, null for every String, Boolean and Integer. Every
 * constructor sets barraFija, and several also force autoGenerarHtml to true or rewrite their
 * input text. Readers use the getters afterwards. No setter exists, so a message's content is
 * fixed once built, and a getter for a field its constructor skipped returns that default.
 */
package com.TorraVio.iFG.conector;

import java.io.Serializable;

public class Mensaje implements Serializable
{
  /**
   * Fixed version tag for Java serialization. A sender and a receiver whose classes declare
   * different values fail deserialization with InvalidClassException.
   */
  private static final long serialVersionUID = 1L;
  /**
   * The six int fields start at -1 to mark them as not supplied. Only the constructors taking
   * fila, elemento or the x, y, w, h geometry overwrite them, so the form-level and flag-only
   * constructors leave fila at -1.
   */
  private int fila = -1;
  private int elemento = -1;
  private int x = -1;
  private int y = -1;
  private int w = -1;
  private int h = -1;
  /**
   * String fields hold constructor arguments as given, except for the quote substitution on editJS
   * and jvsInicialForm and the blank handling in the row constructor. Any field the chosen
   * constructor does not assign stays null.
   */
  private String accion;
  private String accionForm;
  private String ancho;
  private String alignTexTabs;
  private String alto;
  private String bajarTextos;
  private String camComunes;
  private String campos;
  private String codper;
  private String codtipper;
  private String codtipdoc;
  private String colorFila;
  private String consultaF7;
  private String controlCambioMan;
  private String destino;
  private String editJS;
  private String ejecutar;
  private String enlace;
  private String espacios;
  private String estilo;
  private String estiloBotones;
  private String estiloForm;
  private String etiqueta;
  private String evaluarqfun;
  private String extension;
  private String formularios;
  private String fuente;
  private String guia;
  private String ide;
  private String idiomaForm;
  private String imagen;
  private String juegoImgs;
  private String jvsInicialForm;
  private String ladoetiq;
  private String longitud;
  private String modificable;
  private String nomventana;
  private String numlns;
  private String origenes;
  private String paginacionF9;
  private String paramimages;
  private String posBotones;
  private String posetiq;
  private String posFlechas;
  private String qlv1;
  private String reflv;
  private String selini;
  private String subsForm;
  private String subsistema;
  private String transaccion;
  private String tabFila;
  private String tabs;
  private String texto;
  private String textos;
  private String tipoarchivo;
  private String tipodato;
  private String tipodoc;
  private String tipoElmto;
  private String tipoFila;
  private String tipoimg;
  private String tipoMensajeForm;
  private String tipoprs;
  private String tipoventana;
  private String tituloForm;
  private String transForm;
  private String ubicacionTabs;
  private String validacion;
  private String valopts;
  private String valorsel;
  private String valtagopts;
  private String versionForm;
  /**
   * Boxed Boolean fields, so an unset value stays null rather than false. A caller that unboxes a
   * getter result from a constructor that skipped the field gets a NullPointerException.
   */
  private Boolean autoGenerarHtml;
  private Boolean barraFija;
  private Boolean barsec;
  private Boolean borrarcamposlv;
  private Boolean borrarElmto;
  private Boolean consPosF12Form;
  private Boolean cortarln;
  private Boolean crearElmto;
  private Boolean ctrlmanual;
  private Boolean desdeGenG;
  private Boolean editarFila;
  private Boolean editarForm;
  private Boolean esMaestroDetalleForm;
  private Boolean impLibRecForm;
  private Boolean insertable;
  private Boolean jsalcerrar;
  private Boolean multsel;
  private Boolean nuevoFormulario;
  private Boolean posRelElmtosForm;
  private Boolean primopcvacia;
  private Boolean regenerarHtml;
  private Boolean registroMD;
  private Boolean requerido;
  private Boolean seleccionado;
  /**
   * Boxed Integer fields, filled only by the row, form and new-row constructors. Null means the
   * constructor did not supply them.
   */
  private Integer anchoFila;
  private Integer clonMax;
  private Integer bFila;
  private Integer hFila;
  private Integer xFila;
  private Integer margenIzqForm;
  private Integer margenSupForm;
  private Integer nuevaFila;
  private Integer presMax;

  /**
   * Geometry message: stores the row and element indexes plus position and size. Every text field
   * stays null.
   */
  public Mensaje(int fila, int elemento, int x, int y, int w, int h, Boolean barraFija)
  {
    this.fila = fila;this.elemento = elemento;this.x = x;this.y = y;this.w = w;this.h = h;this.barraFija = barraFija;
  }

  /**
   * Style message: sets only the row, element, estilo and barraFija, so x, y, w and h stay -1.
   */
  public Mensaje(int fila, int elemento, String estilo, Boolean barraFija)
  {
    this.fila = fila;this.elemento = elemento;this.estilo = estilo;this.barraFija = barraFija;
  }

  /**
   * The origen argument is stored in origenes, the field shared with the other element
   * constructors. editJS must not be null because replaceAll is called on it. Every _'_ sequence
   * becomes a double quote, so alert(_'_hi_'_) is stored as alert("hi"). The pattern has no regex
   * metacharacters, so it matches literally.
   */
  public Mensaje(int fila, int elemento, String tabFila, String texto, String guia, String longitud, Boolean insertable, Boolean requerido, String tipodato, String modificable, Boolean ctrlmanual, String ancho, String tipoarchivo, String origen, String editJS, Boolean barraFija)
  {
    this.fila = fila;this.elemento = elemento;this.tabFila = tabFila;this.texto = texto;this.guia = guia;this.longitud = longitud;this.insertable = insertable;
    this.requerido = requerido;this.tipodato = tipodato;this.modificable = modificable;this.ctrlmanual = ctrlmanual;this.ancho = ancho;this.tipoarchivo = tipoarchivo; this.origenes =origen;
    this.editJS = editJS.replaceAll("_'_", "\"");this.barraFija = barraFija;
  }
  /**
   * Differs from the previous overload by taking alto and a Boolean cortarln in place of tipodato,
   * tipoarchivo and editJS. No quote substitution happens here, and editJS stays null.
   */
  public Mensaje(int fila, int elemento, String tabFila, String texto, String guia, String longitud, Boolean insertable, Boolean requerido, String alto, String modificable, Boolean ctrlmanual, String ancho, Boolean cortarln, String origen, Boolean barraFija) {
    this.fila = fila;this.elemento = elemento;this.tabFila = tabFila;this.texto = texto;this.guia = guia;this.longitud = longitud;this.insertable = insertable;
    this.requerido = requerido;this.alto = alto;this.modificable = modificable;this.ctrlmanual = ctrlmanual;this.ancho = ancho;this.cortarln = cortarln; this.origenes =origen;
    this.barraFija = barraFija;
  }
  /**
   * Stores ejecutar, accion, etiqueta, imagen and posetiq. texto, editJS and origenes stay null.
   */
  public Mensaje(int fila, int elemento, String tabFila, String guia, String ejecutar, String accion, String etiqueta, String imagen, String posetiq, Boolean insertable, Boolean barraFija) {
    this.fila = fila;this.elemento = elemento;this.tabFila = tabFila;this.guia = guia;this.ejecutar = ejecutar;this.accion = accion;this.etiqueta = etiqueta;this.imagen = imagen;
    this.posetiq = posetiq;this.insertable = insertable;this.barraFija = barraFija;
  }
  /**
   * The script argument is named jvscript here but lands in editJS after the same _'_ to
   * double-quote substitution. getEditJS therefore serves this overload and the other
   * script-carrying ones alike. jvscript must not be null.
   */
  public Mensaje(int fila, int elemento, String tabFila, String texto, String guia, String enlace, String destino, String ide, String jvscript, Boolean barraFija) {
    this.fila = fila;this.elemento = elemento;this.tabFila = tabFila;this.texto = texto;this.guia = guia;this.enlace = enlace;this.destino = destino;this.ide = ide;
    this.editJS = jvscript.replaceAll("_'_", "\"");this.barraFija = barraFija;
  }

  /**
   * Besides the image and source fields, this overload sets autoGenerarHtml to true, so
   * autoGenerarHtml() returns TRUE for it instead of null.
   */
  public Mensaje(int fila, int elemento, String tabFila, String guia, String tipoimg, String enlace, String destino, Boolean barsec, String extension, String codper, String codtipper, String codtipdoc, String fuente, Boolean barraFija)
  {
    this.fila = fila;this.elemento = elemento;this.tabFila = tabFila;this.guia = guia;this.tipoimg = tipoimg;this.enlace = enlace;
    this.destino = destino;this.barsec = barsec;this.extension = extension;this.codper = codper;this.codtipper = codtipper;this.codtipdoc = codtipdoc;this.fuente = fuente;this.autoGenerarHtml = Boolean.valueOf(true);this.barraFija = barraFija;
  }
  /**
   * Option-list message: stores the initial selection, option values and tags, line count and
   * multiple-selection flag. editJS must not be null and gets the _'_ substitution.
   */
  public Mensaje(int fila, int elemento, String tabFila, String guia, String selini, String valopts, String valtagopts, String ancho, Boolean primopcvacia, String numlns, Boolean multsel, Boolean insertable, String modificable, Boolean requerido, Boolean ctrlmanual, String origen, String editJS, Boolean barraFija) {
    this.fila = fila;this.elemento = elemento;this.tabFila = tabFila;this.guia = guia;this.selini = selini;this.valopts = valopts;this.valtagopts = valtagopts;this.ancho = ancho;
    this.primopcvacia = primopcvacia;this.numlns = numlns;this.multsel = multsel;this.insertable = insertable;this.modificable = modificable;this.requerido = requerido;this.ctrlmanual = ctrlmanual; this.origenes =origen;
    this.editJS = editJS.replaceAll("_'_", "\"");this.barraFija = barraFija;
  }
  /**
   * Like the list overload, it requires a non-null editJS and substitutes _'_. It also forces
   * autoGenerarHtml to true.
   */
  public Mensaje(int fila, int elemento, String tabFila, String guia, String etiqueta, String ladoetiq, Boolean seleccionado, String espacios, Boolean insertable, String modificable, String valorsel, Boolean ctrlmanual, String origen, String editJS, Boolean barraFija) {
    this.fila = fila;this.elemento = elemento;this.tabFila = tabFila;this.guia = guia;this.etiqueta = etiqueta;this.ladoetiq = ladoetiq;this.seleccionado = seleccionado;
    this.espacios = espacios;this.insertable = insertable;this.modificable = modificable;this.valorsel = valorsel;this.ctrlmanual = ctrlmanual; this.origenes =origen;
    this.editJS = editJS.replaceAll("_'_", "\"");this.autoGenerarHtml = Boolean.valueOf(true);this.barraFija = barraFija;
  }

  /**
   * Largest overload. Here origenes comes from a parameter of the same name rather than from
   * origen. ancho and alto fill the same fields read by getAnchoChars and getAlto.
   */
  public Mensaje(int fila, int elemento, String tabFila, String guia, String campos, String origenes, String evaluarqfun, String qlv1, String subsistema, String transaccion, String nomventana, String tipoventana, String ancho, String alto, Boolean jsalcerrar, String paramimages, String tipodoc, String tipoprs, String etiqueta, Boolean borrarcamposlv, String reflv, Boolean barraFija)
  {
    this.fila = fila;this.elemento = elemento;this.tabFila = tabFila;this.guia = guia;this.campos = campos;this.origenes = origenes;this.evaluarqfun = evaluarqfun;this.qlv1 = qlv1;this.subsistema = subsistema;this.transaccion = transaccion;
    this.nomventana = nomventana;this.tipoventana = tipoventana;this.ancho = ancho;this.alto = alto;this.jsalcerrar = jsalcerrar;this.paramimages = paramimages;this.tipodoc = tipodoc;this.tipoprs = tipoprs;this.etiqueta = etiqueta;
    this.borrarcamposlv = borrarcamposlv;this.reflv = reflv;this.barraFija = barraFija;
  }

  /**
   * Fills tabs, textos and their layout fields and sets autoGenerarHtml to true. formularios,
   * consultaF7 and camComunes stay null.
   */
  public Mensaje(int fila, int elemento, String tabFila, String tabs, String textos, String bajarTextos, String validacion, String juegoImgs, String alignTexTabs, String ubicacionTabs, Boolean barraFija)
  {
    this.fila = fila;this.elemento = elemento;this.tabFila = tabFila;this.tabs = tabs;this.textos = textos;this.bajarTextos = bajarTextos;this.validacion = validacion;this.juegoImgs = juegoImgs;this.alignTexTabs = alignTexTabs;
    this.ubicacionTabs = ubicacionTabs;this.autoGenerarHtml = Boolean.valueOf(true);this.barraFija = barraFija;
  }
  /**
   * Shares textos, bajarTextos, validacion and the image and alignment fields with the previous
   * overload. It takes formularios, consultaF7 and camComunes in place of tabs, and also sets
   * autoGenerarHtml to true.
   */
  public Mensaje(int fila, int elemento, String tabFila, String formularios, String consultaF7, String textos, String bajarTextos, String camComunes, String validacion, String juegoImgs, String alignTexTabs, String ubicacionTabs, Boolean barraFija) {
    this.fila = fila;this.elemento = elemento;this.tabFila = tabFila;this.formularios = formularios;this.consultaF7 = consultaF7;this.textos = textos;this.bajarTextos = bajarTextos;this.camComunes = camComunes;this.validacion = validacion;
    this.juegoImgs = juegoImgs;this.alignTexTabs = alignTexTabs;this.ubicacionTabs = ubicacionTabs;this.autoGenerarHtml = Boolean.valueOf(true);this.barraFija = barraFija;
  }

  /**
   * Reuses fields under other names: lista goes to formularios, enlaces to consultaF7, ancho to
   * textos, desviacion to bajarTextos and compensacion to camComunes. Readers must fetch these
   * values through getFormularios, getConsultaF7, getTextosTabs, getBajarTextos and getCamComunes.
   * getAnchoChars returns null for this message.
   */
  public Mensaje(int fila, int elemento, String tabFila, String lista, String enlaces, String ancho, String desviacion, String compensacion, Boolean barraFija) {
    this.fila = fila;this.elemento = elemento;this.tabFila = tabFila;this.formularios = lista;this.consultaF7 = enlaces;this.textos = ancho;this.bajarTextos = desviacion;this.camComunes = compensacion;
    this.autoGenerarHtml = Boolean.valueOf(true);this.barraFija = barraFija;
  }

  /**
   * Stores a subset of the first element overload, without guia, longitud, requerido or editJS.
   * tipodato, tipoarchivo and origenes are kept.
   */
  public Mensaje(int fila, int elemento, String tabFila, String texto, String tipodato, Boolean insertable, Boolean ctrlmanual, String tipoarchivo, String origen, boolean aux, Boolean barraFija) {
    this.fila = fila;this.elemento = elemento;this.tabFila = tabFila;this.texto = texto;this.insertable = insertable;this.tipodato = tipodato;this.ctrlmanual = ctrlmanual;
    this.tipoarchivo = tipoarchivo; this.origenes =origen;this.barraFija = barraFija;
  }

  /**
   * Row message. The Integer x, h and b parameters go to xFila, hFila and bFila, not to the
   * element geometry, which stays -1. fila and editFila come near the end of the list. tipoFila,
   * posBotones, posFlechas, estiloBotones and colorFila are each turned from a single space into
   * an empty string, so " " becomes "" while "  " or "A" are kept. None of these five may be null,
   * because equals is called on each.
   */
  public Mensaje(String tabFila, Integer x, Integer h, Integer b, String tipoFila, Integer clonMax, Integer presMax, String posBotones, String posFlechas, String estiloBotones, Integer anchoFila, String colorFila, Boolean registroMD, int fila, Boolean editFila, Boolean barraFija)
  {
    this.tabFila = tabFila;this.xFila = x;this.hFila = h;this.bFila = b;this.tipoFila = tipoFila.equals(" ") ? "" : tipoFila;this.clonMax = clonMax;this.presMax = presMax;
    this.posBotones = posBotones.equals(" ") ? "" : posBotones;this.posFlechas = posFlechas.equals(" ") ? "" : posFlechas;this.estiloBotones = estiloBotones.equals(" ") ? "" : estiloBotones;
    this.anchoFila = anchoFila;this.colorFila = colorFila.equals(" ") ? "" : colorFila;this.registroMD = registroMD;this.fila = fila;this.editarFila = editFila;this.barraFija = barraFija;
  }

  /**
   * Form-level message, so fila and elemento stay -1. jvsInicialForm must not be null, and every
   * _'_ in it is replaced by a double quote before storage, as editJS is in the element overloads.
   */
  public Mensaje(String tituloForm, String estiloForm, Integer margenIzqForm, Integer margenSupForm, Boolean posRelElmtosForm, String jvsInicialForm, String accionForm, String tipoMensajeForm, String subsForm, String transForm, String idiomaForm, String versionForm, Boolean esMaestroDetalleForm, Boolean consPosF12Form, Boolean impLibRecForm, String paginacionF9, String controlCambioMan, Boolean editarForm, Boolean barraFija)
  {
    this.tituloForm = tituloForm;this.estiloForm = estiloForm;this.margenIzqForm = margenIzqForm;this.margenSupForm = margenSupForm;this.posRelElmtosForm = posRelElmtosForm;this.jvsInicialForm = jvsInicialForm.replaceAll("_'_", "\"");
    this.accionForm = accionForm;this.tipoMensajeForm = tipoMensajeForm;this.subsForm = subsForm;this.transForm = transForm;this.idiomaForm = idiomaForm;this.versionForm = versionForm;this.esMaestroDetalleForm = esMaestroDetalleForm;
    this.consPosF12Form = consPosF12Form;this.impLibRecForm = impLibRecForm;this.paginacionF9 = paginacionF9;this.controlCambioMan = controlCambioMan;this.editarForm = editarForm;this.barraFija = barraFija;
  }

  /**
   * Carries only the regenerate flag and barraFija.
   */
  public Mensaje(Boolean regenerarHtml, Boolean barraFija)
  {
    this.regenerarHtml = regenerarHtml;this.barraFija = barraFija;
  }
  /**
   * Create or delete request for one element. tipoElmto stays null here; the next overload adds
   * it.
   */
  public Mensaje(Boolean crear, Boolean borrar, int fila, int elmto, Boolean barraFija) {
    this.fila = fila;this.elemento = elmto;this.borrarElmto = borrar;this.crearElmto = crear;this.barraFija = barraFija;
  }
  public Mensaje(Boolean crear, Boolean borrar, int fila, int elmto, String tipo, Boolean barraFija) {
    this.fila = fila;this.elemento = elmto;this.borrarElmto = borrar;this.crearElmto = crear;this.tipoElmto = tipo;this.barraFija = barraFija;
  }

  /**
   * Only nuevoFormulario and desdeGenG are set, so fila stays -1.
   */
  public Mensaje(Boolean nuevoFormulario, Boolean desdeGenG, Boolean barraFija)
  {
    this.nuevoFormulario = nuevoFormulario;this.desdeGenG = desdeGenG;this.barraFija = barraFija;
  }
  /**
   * The int row is boxed into nuevaFila, not stored in fila. getNumeroFilaParaEditar therefore
   * still returns -1 while getNuevaFila returns the value. Java picks this overload over the
   * previous one because the second argument is an int rather than a Boolean.
   */
  public Mensaje(Boolean desdeIfgG, int fila, Boolean barraFija) {
    this.desdeGenG = desdeIfgG;this.nuevaFila = Integer.valueOf(fila);this.barraFija = barraFija;
  }

  /**
   * Returns fila, which is -1 when the constructor used took no row.
   */
  public int getNumeroFilaParaEditar() {
    return this.fila;
  }

  public int getElemento() {
    return this.elemento;
  }

  public int getX() {
    return this.x;
  }

  public int getY() {
    return this.y;
  }

  public int getW() {
    return this.w;
  }

  public int getH() {
    return this.h;
  }

  public String getEstilo() {
    return this.estilo;
  }

  public String getTexto() {
    return this.texto;
  }

  public String getGuia() {
    return this.guia;
  }

  public String getLongitud() {
    return this.longitud;
  }

  public Boolean esInsertable() {
    return this.insertable;
  }

  public Boolean esRequerido() {
    return this.requerido;
  }

  public String getTipodato() {
    return this.tipodato;
  }

  public String getModificable() {
    return this.modificable;
  }

  public Boolean getControlManual() {
    return this.ctrlmanual;
  }

  /**
   * Returns ancho, filled by the element, list and window overloads. The overload whose ancho
   * parameter is stored in textos does not feed this getter.
   */
  public String getAnchoChars() {
    return this.ancho;
  }

  public String getTipoArchivo() {
    return this.tipoarchivo;
  }

  /**
   * Filled only by the multi-line element overload and the window overload; null otherwise.
   */
  public String getAlto() {
    return this.alto;
  }

  public Boolean getCortarLn() {
    return this.cortarln;
  }

  public String getAccion() {
    return this.accion;
  }

  public String getEjecutar() {
    return this.ejecutar;
  }

  public String getEtiqueta() {
    return this.etiqueta;
  }

  public String getImagen() {
    return this.imagen;
  }

  public String getPosetiq() {
    return this.posetiq;
  }

  public String getDestino() {
    return this.destino;
  }

  public String getEnlace() {
    return this.enlace;
  }

  public String getIde() {
    return this.ide;
  }

  /**
   * Holds text that already has _'_ replaced by double quotes, whichever script-carrying overload
   * built the message.
   */
  public String getEditJS() {
    return this.editJS;
  }

  public Boolean getBarsec() {
    return this.barsec;
  }

  public String getCodper() {
    return this.codper;
  }

  public String getCodtipdoc() {
    return this.codtipdoc;
  }

  public String getCodtipper() {
    return this.codtipper;
  }

  public String getExtension() {
    return this.extension;
  }

  public String getFuente() {
    return this.fuente;
  }

  public String getTipoimg() {
    return this.tipoimg;
  }

  public Boolean getMultSel() {
    return this.multsel;
  }

  public String getNumlns() {
    return this.numlns;
  }

  public Boolean getPrimopcvacia() {
    return this.primopcvacia;
  }

  public String getValopts() {
    return this.valopts;
  }

  public String getSelini() {
    return this.selini;
  }

  public String getValtagopts() {
    return this.valtagopts;
  }

  public String getEspacios() {
    return this.espacios;
  }

  public String getLadoetiq() {
    return this.ladoetiq;
  }

  public Boolean getSeleccionado() {
    return this.seleccionado;
  }

  public String getValorsel() {
    return this.valorsel;
  }

  public String getCampos() {
    return this.campos;
  }

  public String getEvaluarqfun() {
    return this.evaluarqfun;
  }

  public Boolean getJsalcerrar() {
    return this.jsalcerrar;
  }

  public String getNomventana() {
    return this.nomventana;
  }

  /**
   * Returns origenes, filled from the origen parameter of several element overloads and from
   * origenes in the window overload.
   */
  public String getOrigenes() {
    return this.origenes;
  }

  public String getParamimages() {
    return this.paramimages;
  }

  public String getQlv1() {
    return this.qlv1;
  }

  public String getReflv() {
    return this.reflv;
  }

  public String getSubsistema() {
    return this.subsistema;
  }

  public String getTipodoc() {
    return this.tipodoc;
  }

  public String getTipoprs() {
    return this.tipoprs;
  }

  public String getTipoventana() {
    return this.tipoventana;
  }

  public String getTransaccion() {
    return this.transaccion;
  }

  public Boolean getBorrarcamposlv() {
    return this.borrarcamposlv;
  }

  /**
   * Null unless the message was built with the regenerate-only overload.
   */
  public Boolean regenerarHtml() {
    return this.regenerarHtml;
  }

  /**
   * TRUE only for the five overloads that set it; otherwise null.
   */
  public Boolean autoGenerarHtml() {
    return this.autoGenerarHtml;
  }

  public Boolean crearElmto() {
    return this.crearElmto;
  }

  public Boolean borrarElmto() {
    return this.borrarElmto;
  }

  public String getTipoElmto() {
    return this.tipoElmto;
  }

  /**
   * Only the Boolean, int, Boolean overload fills this; every other message returns null.
   */
  public Integer getNuevaFila() {
    return this.nuevaFila;
  }

  public Boolean getNuevoFormulario() {
    return this.nuevoFormulario;
  }

  /**
   * Filled by both the new-form and the new-row overloads.
   */
  public Boolean desdeGenG() {
    return this.desdeGenG;
  }

  public String getFormularios() {
    return this.formularios;
  }

  /**
   * Returns textos, which the link-list overload fills from its ancho parameter.
   */
  public String getTextosTabs() {
    return this.textos;
  }

  public String getConsultaF7() {
    return this.consultaF7;
  }

  public String getCamComunes() {
    return this.camComunes;
  }

  public String getBajarTextos() {
    return this.bajarTextos;
  }

  public String getValidacion() {
    return this.validacion;
  }

  public String getJuegoImgs() {
    return this.juegoImgs;
  }

  public String getAlignTexTabs() {
    return this.alignTexTabs;
  }

  public String getUbicacionTabs() {
    return this.ubicacionTabs;
  }

  public String getTabs() {
    return this.tabs;
  }

  public String getTabFila() {
    return this.tabFila;
  }

  /**
   * Returns the row value stored in hFila, not the element height h.
   */
  public Integer getHFila() {
    return this.hFila;
  }

  public Integer getBFila() {
    return this.bFila;
  }

  public Integer getClonMax() {
    return this.clonMax;
  }

  public Integer getPresMax() {
    return this.presMax;
  }

  public String getPosBotones() {
    return this.posBotones;
  }

  public Integer getXFila() {
    return this.xFila;
  }

  public String getEstiloBotones() {
    return this.estiloBotones;
  }

  public String getPosFlechas() {
    return this.posFlechas;
  }

  public Boolean getRegistroMD() {
    return this.registroMD;
  }

  public String getColorFila() {
    return this.colorFila;
  }

  public Integer getAnchoFila() {
    return this.anchoFila;
  }

  public String getTipoFila() {
    return this.tipoFila;
  }

  public Boolean getEditarFila() {
    return this.editarFila;
  }

  public Boolean editarForm() {
    return this.editarForm;
  }

  public String getControlCambioMan() {
    return this.controlCambioMan;
  }

  public String getPaginacionF9() {
    return this.paginacionF9;
  }

  public Boolean getImpLibRecForm() {
    return this.impLibRecForm;
  }

  public Boolean getConsPosF12Form() {
    return this.consPosF12Form;
  }

  public Boolean esMaestroDetalleForm() {
    return this.esMaestroDetalleForm;
  }

  public String getVersionForm() {
    return this.versionForm;
  }

  public String getIdiomaForm() {
    return this.idiomaForm;
  }

  public String getTransForm() {
    return this.transForm;
  }

  public String getSubsForm() {
    return this.subsForm;
  }

  public String getTipoMensajeForm() {
    return this.tipoMensajeForm;
  }

  public String getAccionForm() {
    return this.accionForm;
  }

  public String getJvsInicialForm() {
    return this.jvsInicialForm;
  }

  public Boolean getPosRelElmtosForm() {
    return this.posRelElmtosForm;
  }

  public Integer getMargenSupForm() {
    return this.margenSupForm;
  }

  public Integer getMargenIzqForm() {
    return this.margenIzqForm;
  }

  public String getEstiloForm() {
    return this.estiloForm;
  }

  public String getTituloForm() {
    return this.tituloForm;
  }

  /**
   * Set by every constructor, so it always reflects the caller's argument, null included.
   */
  public Boolean getBarraFija() {
    return this.barraFija;
  }

  /**
   * Only the row, element, geometry, estilo and texto values appear, and null strings print as
   * null. For example, Mensaje(2, 5, 10, 20, 100, 30, false) gives
   * Fila:2,Elemento:5,x:10,y:20,w:100,h:30,estilo:null,texto:null.
   */
  @Override
  public String toString()
  {
    return "Fila:" + getNumeroFilaParaEditar() + "," + "Elemento:" + getElemento() + "," + "x:" + getX() + "," + "y:" + getY() + "," + 
      "w:" + getW() + "," + "h:" + getH() + "," + "estilo:" + getEstilo() + "," + "texto:" + getTexto();
  }
}
