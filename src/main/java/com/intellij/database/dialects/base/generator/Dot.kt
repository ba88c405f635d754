package com.intellij.database.dialects.base.generator

/**
 * Writes a graph in the DOT language into [out]: the outermost [graph] is a digraph, the ones
 * inside it subgraphs. An attribute value in angle brackets is an HTML-like label and stays
 * unquoted.
 */
class Dot(private val out: StringBuilder) {
  private var depth = 0

  fun graph(name: String, block: Dot.() -> Unit) {
    // Only depth 0 opens a digraph; deeper calls open subgraphs.
    line((if (depth == 0) "digraph " else "subgraph ") + id(name) + " {")
    depth++
    block()
    depth--
    line("}")
  }

  fun graphAttrs(vararg attrs: Pair<String, String>) = line("graph" + attrList(attrs))

  fun nodesAttrs(vararg attrs: Pair<String, String>) = line("node" + attrList(attrs))

  fun node(id: String, vararg attrs: Pair<String, String>) = line(id(id) + attrList(attrs))

  fun edge(from: String, to: String, vararg attrs: Pair<String, String>) = line(id(from) + " -> " + id(to) + attrList(attrs))

  /** One edge from [from] to each of [to]. */
  fun edges(from: String, to: List<String>, vararg attrs: Pair<String, String>) =
    line(id(from) + " -> {" + to.joinToString(" ") { id(it) } + "}" + attrList(attrs))

  private fun line(text: String) {
    repeat(depth) { out.append("  ") }
    // A line opening or closing a block gets no ';'.
    out.append(text).append(";\n".takeUnless { text.endsWith("{") || text == "}" } ?: "\n")
  }

  private fun attrList(attrs: Array<out Pair<String, String>>): String =
    if (attrs.isEmpty()) "" else attrs.joinToString(", ", " [", "]") { (k, v) -> id(k) + "=" + value(v) }

  /**
   * Length two or more keeps "<" alone quoted; "<b>" stays raw.
   */
  private fun value(v: String): String = if (v.length >= 2 && v.startsWith("<") && v.endsWith(">")) v else id(v)

  /**
   * Every id is quoted. Backslashes are escaped before quotes so that the added escapes are not
   * doubled: a"b becomes "a\"b".
   */
  private fun id(s: String): String = "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\""
}

/** The text with the XML special characters escaped, for HTML-like labels. */
fun xmlEsc(s: String): String = buildString(s.length) {
  for (c in s) when (c) {
    '&' -> append("&amp;")
    '<' -> append("&lt;")
    '>' -> append("&gt;")
    '"' -> append("&quot;")
    '\'' -> append("&apos;")
    else -> append(c)
  }
}
