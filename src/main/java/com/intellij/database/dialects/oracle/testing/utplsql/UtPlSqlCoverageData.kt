package com.intellij.database.dialects.oracle.testing.utplsql

import org.w3c.dom.Element
import java.io.File
import java.util.Locale
import javax.xml.parsers.DocumentBuilderFactory

/**
 * The line coverage of the units of one utPLSQL run, as utPLSQL's Sonar coverage reporter writes
 * it: `<coverage><file path="…"><lineToCover lineNumber="n" covered="true|false"/>…`. A file's
 * name gives its unit as utPLSQL's default file mapping reads it: `[OWNER.]NAME.ext`.
 */
class UtPlSqlCoverageData(val units: Map<UnitKey, Map<Int, Boolean>>) {
  /** A unit: owner (null when the path names none), name and the file extension telling its type. */
  data class UnitKey(val owner: String?, val name: String, val extension: String)

  companion object {
    fun read(file: File): UtPlSqlCoverageData {
      val factory = DocumentBuilderFactory.newInstance()
      // A report with a DOCTYPE fails to parse, so no entity declared in one is read.
      factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true)
      val document = factory.newDocumentBuilder().parse(file)
      val units = LinkedHashMap<UnitKey, MutableMap<Int, Boolean>>()
      val files = document.documentElement.getElementsByTagName("file")
      for (i in 0 until files.length) {
        val fileElement = files.item(i) as Element
        // A path that names no unit is skipped.
        val key = unitKey(fileElement.getAttribute("path")) ?: continue
        // Files that map to one unit share one line map, kept sorted by line number.
        val lines = units.getOrPut(key) { sortedMapOf() }
        val lineElements = fileElement.getElementsByTagName("lineToCover")
        for (j in 0 until lineElements.length) {
          val line = lineElements.item(j) as Element
          // A lineNumber that is not an integer throws NumberFormatException and ends the read.
          val number = line.getAttribute("lineNumber").toInt()
          // A line stays covered once any entry marks it so; toBoolean takes only "true", in any
          // case, as covered.
          lines[number] = (lines[number] ?: false) || line.getAttribute("covered").toBoolean()
        }
      }
      return UtPlSqlCoverageData(units)
    }

    private fun unitKey(path: String): UnitKey? {
      // Both separators are cut, so C:\src\SCOTT.PKG.pkb gives SCOTT, PKG and pkb; a name with no
      // dot or with more than two is dropped.
      val parts = path.substringAfterLast('/').substringAfterLast('\\').split('.')
      return when (parts.size) {
        2 -> UnitKey(null, parts[0].uppercase(Locale.ROOT), extension(parts[1]))
        3 -> UnitKey(parts[0].uppercase(Locale.ROOT), parts[1].uppercase(Locale.ROOT), extension(parts[2]))
        else -> null
      }
    }

    /** The mapping reads a `.bdy` file as a package body, as a `.pkb` one. */
    private fun extension(ext: String): String = ext.lowercase(Locale.ROOT).let { if (it == "bdy") "pkb" else it }
  }
}
