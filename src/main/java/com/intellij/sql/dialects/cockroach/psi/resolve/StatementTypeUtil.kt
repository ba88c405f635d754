package com.intellij.sql.dialects.cockroach.psi.resolve

import com.intellij.sql.dialects.cockroach.CRoachDialect

/**
 * The columns of the statements' rows, by node type name, from the resource at [path] beside
 * CRoachDialect: a line per node type, `TYPE_NAME: column type, column type …`. No resource: no entries.
 */
fun loadStatementType(path: String): Map<String, List<CRoachColumn>> {
  val text = CRoachDialect::class.java.getResourceAsStream(path)?.use { it.readBytes().toString(Charsets.UTF_8) } ?: return emptyMap()
  val result = LinkedHashMap<String, List<CRoachColumn>>()
  for (line in text.lines()) {
    val colon = line.indexOf(':')
    // Lines with no colon, blank ones included, are skipped.
    if (colon < 0) continue
    // A later line with the same type name replaces the earlier one, and empty items between
    // commas are dropped.
    result[line.substring(0, colon).trim()] = line.substring(colon + 1).split(',').map { it.trim() }.filter { it.isNotEmpty() }.map {
      val space = it.indexOf(' ')
      // Example: "id INT8" gives column id of type INT8, while a bare "id" gets an empty type
      // name.
      if (space < 0) CRoachColumn(it, "") else CRoachColumn(it.substring(0, space), it.substring(space + 1).trim())
    }
  }
  return result
}
