package com.intellij.database.dialects.sqlite.introspector

import com.intellij.sql.psi.SqlForeignKeyDefinition

/** Named FOREIGN KEY clauses first, so that they claim their keys by name; then in text order. */
internal object SqliteIntrospectorSqliteSchemaRetrieverFillForeignKeysClosure : Comparator<SqlForeignKeyDefinition> {
  override fun compare(a: SqlForeignKeyDefinition, b: SqlForeignKeyDefinition): Int {
    // Operands are swapped so named clauses (true) sort before unnamed ones (false); among equals,
    // the text offset keeps source order.
    val named = (b.name.isNotEmpty()).compareTo(a.name.isNotEmpty())
    return if (named != 0) named else a.textOffset.compareTo(b.textOffset)
  }
}
