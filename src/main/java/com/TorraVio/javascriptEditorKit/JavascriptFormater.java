/*
 * Reformats JavaScript text, either as indented multi-line output or as a compact single line.
 * formatear resets the output buffer. In event mode it splits the input into the double-quoted
 * attribute values and formats each one; otherwise it formats the whole text once. formatearJS
 * repeatedly trims the remaining text, picks a handler by matching its start against the keyword
 * patterns, lets that handler append to resultado and return how many characters it consumed, then
 * drops that prefix. Handlers share the indentation counters and the brace stack: opening braces
 * push markers and closing braces pop them.
 */
package com.TorraVio.javascriptEditorKit;

import java.util.Stack;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class JavascriptFormater {
  
  private static final String REGEX_1_VAR = "(\\w[\\w\\d]*)";
  private static final String REGEX_0_ESPACIOS = "\\s*";
  private static final String REGEX_1_LLAVE_CERRAR = "(\\}?)\\s*";
  private static final String REGEX_1_LLAVE_ABRIR = "\\s*(\\{?)";
  private static final String REGEX_0_EXP = "\\s*\\(";
  private static final String REGEX_1_EXP = "\\s*\\(([^\\)]*)\\)";
  /**
   * Groups 1 to 3 capture the init, condition and update parts split on semicolons; group 4
   * captures an optional opening brace.
   */
  private static final String REGEX_3_FOR = "for\\s*\\(([^;]*)\\s*;\\s*([^;]*)\\s*;\\s*([^\\)]*)\\)\\s*(\\{?)";
  private static final String REGEX_2_IF = "\\s*if\\s*\\(";
  /**
   * Group 1 captures a closing brace before else; the pattern stops at the opening parenthesis,
   * leaving the condition to formatearBase.
   */
  private static final String REGEX_3_ELSE_IF = "\\s*(\\}?)\\s*else\\s+" + REGEX_2_IF ;
  private static final String REGEX_2_ELSE= "\\s*(\\}?)\\s*else\\s*" + REGEX_1_LLAVE_ABRIR;
  private static final String REGEX_1_DO = "\\s*do \\s*" + REGEX_1_LLAVE_ABRIR;
  /**
   * Matches a do-while tail such as "} while (x);" with the semicolon right after the parenthesis;
   * formatearJS tests it before REGEX_2_WHILE_2, so that form is handled as a block tail, not a
   * loop head.
   */
  private static final String REGEX_2_WHILE_1 = "\\s*(\\}?)\\s*while\\s*\\(([^\\)]*)\\);";
  private static final String REGEX_2_WHILE_2 = "\\s*while\\s*\\(";
  private static final String REGEX_2_SWITCH = "\\s*switch\\s*\\(";
  private static final String REGEX_1_CASE = "\\s*case\\s*([^:]+):\\s*";
  private static final String REGEX_0_DEFAULT = "\\s*default\\s*:\\s*";
  /**
   * Group 1 is the optional "name =" prefix, group 2 the name inside it, group 3 the parameter
   * list and group 4 an optional opening brace.
   */
  private static final String REGEX_4_FUNCION = "\\s*(" + REGEX_1_VAR + "\\s*=\\s*)?function\\s*" + REGEX_1_EXP + REGEX_1_LLAVE_ABRIR;
  private static final String REGEX_0_COMENTARIO = "\\s*/\\*";
  
  /**
   * Empty in one-line mode, which removes the spaces around operators and commas and makes getTab
   * return no indentation.
   */
  private String espacio = " ";
  
  private String contenido;
  
  private StringBuffer resultado;
  /**
   * Holds Boolean.FALSE for each opened brace, with an extra Boolean.TRUE pushed above it for a
   * switch so the closing brace can undo the switch's second indentation level.
   */
  private Stack stackLlaves = new Stack();
  
  private int indentacion = 0; //indentación de la prox. línea
  /**
   * Counts pending brace-less bodies, such as "if (a) b;"; abrirLlave(false) raises it and a plain
   * statement resets it.
   */
  private int indentacionUnaLinea = 0; // indentación una línea next
  /**
   * finIndentarUnaLinea sets this to 999, which makes indentar add one extra tab until a plain
   * statement overwrites it.
   */
  private int indentacionUnaLineaAnterior = 0;
  /**
   * When true, formatearJS adds no blank line before for, if, do, while and function headers; it
   * is set at the start, after an opening and after a case label.
   */
  private boolean noLineaEnBlanco = false;
  
  private boolean unaLinea = false;
  /**
   * When true, the input is a list of name="code" attributes rather than bare code.
   */
  private boolean eventos = false;
  
  
  public JavascriptFormater(String contenido, boolean unaLinea, boolean eventos) {
    this.unaLinea = unaLinea;
    this.eventos = eventos;
    this.contenido = contenido;
    espacio = unaLinea ? "" : " ";
  }
  
  public JavascriptFormater(StringBuffer contenido, boolean unaLinea, boolean eventos) {
    this(contenido.toString(), unaLinea, eventos);
  }
  
  /**
   * Example with the demo input: the first quote is at index 8, so "onclick=\"" is appended with
   * spaces removed, then a newline. Indentation is raised to 1 while "onclick();" is formatted,
   * and the closing quote is appended. The loop then continues on the trimmed rest, onchange="b;".
   */
  public String formatear() {
    resultado = new StringBuffer();
    if (eventos) {
      String todoElContenido = contenido;
      while (todoElContenido.length() > 0) {
        int posI = todoElContenido.indexOf("\"");
        if (posI == -1) break;
        // Returns the index of the matching unescaped double quote, or a position at the end of
        // the string when none exists.
        int posF = buscarComillaQueCierra(todoElContenido, posI, true);
        resultado.append(todoElContenido.substring(0, posI + 1).replaceAll(" ", ""));
        resultado.append(unaLinea ? "" : "\n");
        indentacion++;
        contenido = todoElContenido.substring(posI + 1, posF).trim();
        formatearJS();
        indentacion--;
        resultado.append("\"");
        resultado.append(unaLinea ? " " : "\n");
        if (posF < todoElContenido.length()) {
          todoElContenido = todoElContenido.substring(posF + 1).trim();
        }
        else {
          todoElContenido = "";
        }
      }
    }
    else {
      formatearJS();
    }
    return resultado.toString().trim();
  }
  
  private void formatearJS() {
    int pos = 0;
    contenido = contenido.replaceAll("\\t+", " ");
    contenido = contenido.replaceAll("(?m)^((?:[^'\"\\n/]|/\\*.*?\\*/|/(?!/)|\"(?:[^\"\\\\\\n]|\\\\.)*\"|'(?:[^'\\\\\\n]|\\\\.)*')*+)//([^\\n]*)\\n", "$1/\\*$2\\*/");
    contenido = contenido.replaceAll("\\s*\\n\\s*", " ");
    noLineaEnBlanco = true;
    while (contenido.length() > 0) {
      contenido = contenido.trim();
      // Test order matters: else-if comes before else, and the do-while tail before the while
      // head. "} else" reaches the else handlers, which close the brace themselves. Anything
      // unmatched is treated as a statement ending at the next semicolon.
      if (contenido.matches(REGEX_3_FOR + ".*")) {
        resultado.append(unaLinea || noLineaEnBlanco ? "" : "\n");
        pos = formatearFor();
      }
      else if (contenido.matches(REGEX_2_IF + ".*")) {
        resultado.append(unaLinea || noLineaEnBlanco ? "" : "\n");
        pos = formatearIf();
      }
      else if (contenido.matches(REGEX_3_ELSE_IF + ".*")) {
        pos = formatearElseIf();
      }
      else if (contenido.matches(REGEX_2_ELSE + ".*")) {
        pos = formatearElse();
      }
      else if (contenido.matches(REGEX_1_DO + ".*")) {
        resultado.append(unaLinea || noLineaEnBlanco ? "" : "\n");
        pos = formatearDo();
      }
      else if (contenido.matches(REGEX_2_WHILE_1+ ".*")) {
        pos = formatearWhile1();
      }
      else if (contenido.matches(REGEX_2_WHILE_2+ ".*")) {
        resultado.append(unaLinea || noLineaEnBlanco ? "" : "\n");
        pos = formatearWhile2();
      }
      else if (contenido.matches(REGEX_2_SWITCH + ".*")) {
        pos = formatearSwitch();
      }
      else if (contenido.matches(REGEX_1_CASE + ".*")) {
        pos = formatearCase();
      }
      else if (contenido.matches(REGEX_0_DEFAULT + ".*")) {
        pos = formatearDefault();
      }
      else if (contenido.matches("\\s*\\}.*")) {
        pos = formatearLlaveCerrar();
      }
      else if (contenido.matches(REGEX_0_COMENTARIO + ".*")) {
        pos = formatearComentarios();
      }
      else if (contenido.matches(REGEX_4_FUNCION + ".*")) {
        resultado.append(unaLinea || noLineaEnBlanco ? "" : "\n");
        pos = formatearFuncion();
      }
      else {
        resultado.append(indentar());
        pos = formatearInstruccion();
        // A plain statement ends any brace-less bodies. For "if (a) b;", abrirLlave(false) made
        // indentacionUnaLinea 1, so "b;" got one extra tab. After it, both counters drop to 0.
        indentacionUnaLineaAnterior = indentacionUnaLinea - 1;
        indentacionUnaLinea = 0;
      }
      resultado.append(unaLinea ? "" : "\n");
      // Each handler returns how many characters it consumed; a negative or out-of-range value
      // ends formatting.
      if (pos < 0 || pos >= contenido.length()) break;
      contenido = contenido.substring(pos);
      noLineaEnBlanco = false;
    }
  }
  
  //////////////////////////////////////////////////////////////////////////  
  /// 1ro Determinar cuál es la instrucción (if, for, etc)                                            ///
  //////////////////////////////////////////////////////////////////////////
  
  private int formatearFor() { //for
    // formatearJS already confirmed that the trimmed text starts with this pattern, so find
    // matches at index 0 and m.end() is the consumed length.
    Matcher m = Pattern.compile(REGEX_3_FOR).matcher(contenido);
    m.find();
    resultado.append(indentar() + "for(");
    formatearInstruccionSimple(m.group(1));
    resultado.append(";" + espacio);
    formatearInstruccionSimple(m.group(2));
          resultado.append(";" + espacio);
          formatearInstruccionSimple(m.group(3));
          resultado.append(")");
          abrirLlave(m.group(4).equals("{"));
          return m.end();
  }
  
  /**
   * Formats "name(condition)" by finding the parenthesis that matches the first "(". Example "if
   * (a(b)) x;": base is 4, buscarPareja returns 5, and pos becomes 5 - 1 + 4 + 1 = 9. The
   * condition is substring(4, 8) = "a(b)". No brace follows, so abrirLlave(false) is called and 9
   * is returned.
   */
  private int formatearBase(String nombre, boolean cerrar, boolean abrir) {
    int base = contenido.indexOf("(") + 1;
          int pos = buscarPareja(contenido.substring(base - 1), "(", ")") - 1;
          // A closing parenthesis that cannot be found makes pos negative, so the whole remaining
          // text is used.
          pos = (pos < 0 ? contenido.length() : pos + base + 1);
          // else-if and do-while tails may begin with the closing brace of the previous block,
          // which is closed here before the keyword.
          if (cerrar) {
            if (contenido.substring(0,1).matches("}")){
              cerrarLlave(true);
            } else {
              cerrarLlave(false);
            }
          }
          else {
            resultado.append(indentar());
          }
          resultado.append(nombre + "(");
          formatearInstruccionSimple(contenido.substring(base, pos - 1));
          resultado.append(")");
          if (abrir) {
            if (contenido.substring(pos).matches(REGEX_0_ESPACIOS + "\\{.*")) {
              // Moves pos just past the "{" so the brace is not formatted again.
              pos += contenido.substring(pos).indexOf("{") + 1;
              abrirLlave(true);
            }
            else {
              abrirLlave(false);
            }
          }
          return pos;
  }
  
  private int formatearIf() { //if
    return formatearBase("if", false, true);
  }
  
  private int formatearElseIf() { //else if
    return formatearBase("else if", true, true);
  }
  
  private int formatearElse() { //else
    Matcher m = Pattern.compile(REGEX_2_ELSE).matcher(contenido);
          m.find();
          cerrarLlave(m.group(1).equals("}"));
          // In one-line mode a space keeps "else" from running into a brace-less body.
          resultado.append("else" + (unaLinea && !m.group(2).equals("{") ? " " : ""));
          abrirLlave(m.group(2).equals("{"));
          finIndentarUnaLinea();
          return m.end();
  }
  
  private int formatearDo() { //do
    Matcher m = Pattern.compile(REGEX_1_DO).matcher(contenido);
          m.find();
          resultado.append(indentar() + "do" + (unaLinea && !m.group(1).equals("{") ? " " : ""));
          abrirLlave(m.group(1).equals("{"));
          return m.end();
  }
  
  private int formatearWhile1() { //while
    int pos = formatearBase("while", true, false);
    finIndentarUnaLinea();
    resultado.append(";");
    // The tail pattern puts ";" right after ")", so pos + 1 skips it.
    return pos + 1;
  }
  
  private int formatearWhile2() { //while
    int pos = formatearBase("while", false, true);
    finIndentarUnaLinea();
    return pos;
  }
  
  private int formatearSwitch() { //switch
    int pos = formatearBase("switch", false, true);
    finIndentarUnaLinea();
    // Pushed after abrirLlave's FALSE marker. The extra indentation level lets formatearCase print
    // labels one level in and their bodies two levels in.
    stackLlaves.push(Boolean.TRUE);
    indentacion++;
    return pos;
  }
  
  private int formatearCase() { //case
    Matcher m = Pattern.compile(REGEX_1_CASE).matcher(contenido);
          m.find();
          indentacion--;
          resultado.append(indentar() + "case " + m.group(1) + ":");
          indentacion++;
          noLineaEnBlanco = true;
          return m.end();
  }
  
  private int formatearDefault() { //default
    Matcher m = Pattern.compile(REGEX_0_DEFAULT).matcher(contenido);
          m.find();
          indentacion--;
          resultado.append(indentar() + "default:");
          indentacion++;
          return m.end();  }
  
  /**
   * Finds the first ";" outside quotes. Example "a = ';'; b;": the quote at 4 comes before the ";"
   * at 5, so the scan jumps past the closing quote at 6 and finds ";" at 7. The statement is "a =
   * ';';" and 8 is returned.
   */
  private int formatearInstruccion() {
    int pos = 0;
    while (true) {
      int comillaSimple = contenido.indexOf("'", pos);
      int comillaDoble = contenido.indexOf("\"", pos);
      int puntoYComa = contenido.indexOf(";", pos);
      if (comillaSimple > -1 && comillaSimple < puntoYComa && (comillaDoble == -1 || comillaSimple < comillaDoble)) {
        pos = buscarComillaQueCierra(contenido, comillaSimple, false) + 1;
      }
      else if (comillaDoble > -1 && comillaDoble < puntoYComa) {
        pos = buscarComillaQueCierra(contenido, comillaDoble, true) + 1;
      }
      else {
        pos = puntoYComa + 1;
        // Without a semicolon, the rest of the text is one statement.
        if (puntoYComa == -1) pos = contenido.length();
        break;
      }
    }
            formatearInstruccionSimple(contenido.substring(0, pos));
            noLineaEnBlanco = false;
            return pos;
  }
  
  /**
   * Copies quoted literals verbatim and formats only the text between them, recursing on whatever
   * follows each literal.
   */
  private void formatearInstruccionSimple(String instruccion) {
    int comillaSimple = instruccion.indexOf("'");
          int comillaDoble = instruccion.indexOf("\"");
          if (comillaSimple > -1 && (comillaDoble == -1 || comillaSimple < comillaDoble)) {
            int posFin = buscarComillaQueCierra(instruccion, comillaSimple, false) + 1;
            resultado.append(formatearSegmento(instruccion.substring(0, comillaSimple)));
            resultado.append(instruccion.substring(comillaSimple, posFin));
            formatearInstruccionSimple(instruccion.substring(posFin));
          }
          else if (comillaDoble > -1) {
            int posFin = buscarComillaQueCierra(instruccion, comillaDoble, true) + 1;
            resultado.append(formatearSegmento(instruccion.substring(0, comillaDoble)));
            resultado.append(instruccion.substring(comillaDoble, posFin));
            formatearInstruccionSimple(instruccion.substring(posFin));
          }
          else {
            resultado.append(formatearSegmento(instruccion));
          }
  }
  
  private String formatearSegmento(String contenido) {
    contenido = contenido.trim();
          contenido = contenido.replaceAll("  ", " ");
          // Removes the space between an identifier and "(" when a non-word character comes before
          // the identifier.
          contenido = contenido.replaceAll("(\\W\\w+)\\s*\\(", "$1(");
          contenido = contenido.replaceAll("\\s*,\\s*", "," + espacio);
          // Pads operators with espacio. The next line then strips the padding from ++ and --, so
          // "i++" ends up as "i++" again.
          contenido = contenido.replaceAll("\\s*((\\+\\+)|(\\-\\-)|([!\\=]==)|([!\\+\\-\\*/%<>\\=]=)|([\\+\\-\\*/%<>\\=]))\\s*", espacio + "$1" + espacio);
          contenido = contenido.replaceAll("\\s*((\\+\\+)|(\\-\\-))\\s*", "$1");
          contenido = contenido.replaceAll("\\s*((\\|\\|)|(\\&\\&))\\s*", espacio + "$1" + espacio);
          // Adds a space after ")" unless a quote, semicolon, comma, dot, colon or another ")"
          // follows.
          contenido = contenido.replaceAll("\\)\\s*([^';,\\.:\\)])", "\\)" + espacio + "$1");
          
          return contenido;
  }
  
  private int formatearComentarios() {
    int pos = contenido.indexOf("*/", 2);
          pos = pos == -1 ? contenido.length() : pos + 2;
          resultado.append(contenido.substring(0, pos));
          return pos;
  }
  
  private int formatearFuncion() {
    // Example: "f = function (a,b) {" becomes "f = function(a, b) {".
    Matcher m = Pattern.compile(REGEX_4_FUNCION).matcher(contenido);
          m.find();
          
          resultado.append(indentar());
            if (m.group(1) != null && !m.group(1).equals("")) {
              resultado.append(m.group(2) + espacio + "=" + espacio);
            }
            resultado.append("function(");
          formatearInstruccionSimple(m.group(3));
          resultado.append(")");
          abrirLlave(m.group(4).equals("{"));
          return m.end();
  }
  
  //////////////////////////////////////////////////////////////////////////  
  /// 2do Métodos auxiliares                                                                                  ///
  //////////////////////////////////////////////////////////////////////////
  
  private int formatearLlaveCerrar() {
    indentacion--;
          // A TRUE on top means a switch's brace is closing, so its extra indentation level and
          // marker are removed before the brace's own marker.
          if(stackLlaves.size() > 0 && stackLlaves.peek().equals(Boolean.TRUE)) { //switch
            stackLlaves.pop();
            indentacion--;
          }
          if(stackLlaves.size() > 0) {
            stackLlaves.pop(); //llave
          }
          int pos = 1;
          // Keeps "};" together; the first ";" is the one right after the brace, since the match
          // allows only whitespace between them.
          if (contenido.matches("\\}\\s*;.*")) {
            resultado.append(indentar() + "};");
            pos = contenido.indexOf(";") + 1;
          }
          else {
            resultado.append(indentar() + "}");
          }
  
          return pos;
  }
  
  /**
   * The number of tabs is indentacion plus pending brace-less bodies, plus one more when the 999
   * marker is set.
   */
  private StringBuffer indentar() {
    StringBuffer indentado = new StringBuffer();
          for (int i = 0; i < indentacion; i++) {
            indentado.append(getTab());
          }
          for (int i = 0; i < indentacionUnaLinea; i++) {
            indentado.append(getTab());
          }
          if (indentacionUnaLineaAnterior == 999) indentado.append(getTab());
          return indentado;
  }
  
  private void finIndentarUnaLinea() {
    if (indentacionUnaLinea > 0) {
      indentacionUnaLinea--;
      indentacionUnaLineaAnterior = 999;
    }
  }
  
  private void abrirLlave(boolean conLlave) {
    noLineaEnBlanco = true;
          if (conLlave) {
            resultado.append(espacio + "{");
            indentacion++;
            stackLlaves.push(Boolean.FALSE); //llave
          }
          else {
            indentacionUnaLinea++;
          }
  }
  
  /**
   * For a brace-less body, the saved count is restored instead of popping the stack, so the
   * keyword lines up with its if.
   */
  private void cerrarLlave(boolean conLlave) {
    if (conLlave) {
      indentacion--;
      resultado.append(indentar() + "}" + espacio);
      if (stackLlaves.size() > 0) {
        stackLlaves.pop();
      }
    }
    else {
      indentacionUnaLinea = indentacionUnaLineaAnterior;
      resultado.append(indentar());
    }
  }
  
  private String getTab() {
    // Two spaces per level, or none in one-line mode.
    return (espacio.equals("") ? "" : "  ");
  }
  
  /**
   * Expects apertura at index 0 and returns the index of its matching cierre, skipping quoted
   * sections. Each loop advances to the next opening and the next closing delimiter. It stops when
   * no opening delimiter comes before the current closing one, and returns -1 when none is found.
   */
  private int buscarPareja(String contenido, String apertura, String cierre) {
    int abre = 0;
    int cierra = 0;
    int comillaSimple = 0;
    int comillaDoble = 0;
    while (true) {
      while (true) {
        abre++;
        comillaSimple = contenido.indexOf("'", abre);
        comillaDoble = contenido.indexOf("\"", abre);
        abre = contenido.indexOf(apertura, abre);
        if (comillaSimple != -1 && comillaSimple < abre && (comillaDoble == -1 || comillaSimple < comillaDoble)) {
          abre = buscarComillaQueCierra(contenido, comillaSimple, false);
        }
        else if (comillaDoble != -1 && comillaDoble < abre) {
          abre = buscarComillaQueCierra(contenido, comillaDoble, true);
        }
        else {
          break;
        }
      }
              while (true) {
                cierra++;
                comillaSimple = contenido.indexOf("'", cierra);
                comillaDoble = contenido.indexOf("\"", cierra);
                cierra = contenido.indexOf(cierre, cierra);
                if (comillaSimple != -1 && comillaSimple < cierra && (comillaDoble == -1 || comillaSimple < comillaDoble)) {
                  cierra = buscarComillaQueCierra(contenido, comillaSimple, false);
                }
                else if (comillaDoble != -1 && comillaDoble < cierra) {
                  cierra = buscarComillaQueCierra(contenido, comillaDoble, true);
                }
                else {
                  break;
                }
              }
                     if (abre >= cierra || abre == -1 || cierra == -1) {
                        break;
                     }
    }
            return cierra;
  }

/**
 * Scans from the opening quote for the same quote character, skipping the character after each
 * backslash. Example: for "a\"b", the escaped quote at 3 is skipped and 5 is returned. An
 * unterminated literal returns a position at the end of the string.
 */
private int buscarComillaQueCierra(String contenido, int abre, boolean comillaDoble) {
    char c = 0;
    while (true) {
      if (c == '\\') {
        abre++; //descarto el "escape"
      }
      if (abre >= contenido.length() - 1) return abre;
      abre++;
      c = contenido.charAt(abre);
      if (c == (comillaDoble ? '"' : '\'')) {
        return abre;
      }
    }
  }
  
  public static void main(String[] args) {
    // Formats two event attributes in multi-line event mode and prints the elapsed milliseconds
    // followed by the result.
    String formatear =
      "onclick=\"   onclick();   \" onchange=\"b;\"";
    
    
    long t = System.currentTimeMillis();
    JavascriptFormater jf = new JavascriptFormater(formatear, false, true);
    
    String resultado = jf.formatear();
    System.out.println(System.currentTimeMillis() - t);
    System.out.println(resultado);
  }
}
