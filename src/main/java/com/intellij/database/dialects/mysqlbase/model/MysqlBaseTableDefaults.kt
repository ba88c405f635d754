package com.intellij.database.dialects.mysqlbase.model

import com.intellij.database.model.properties.BasicReference

/** The engine a table gets where its create statement names none: the server's default (for a temporary table, its temporary one). */
val MysqlBaseTable.defaultEngine: String?
  get() {
    // With no schema or no root there is no server default, so the result is null.
    val root = schema?.root ?: return null
    // Temporary tables take the root's temporary engine, so the two defaults can differ.
    return if (isTemporary) root.defaultTmpEngine else root.defaultEngine
  }

/** The table's engine: its own, else the default one. */
val MysqlBaseTable.effectiveEngine: String?
  get() = engine ?: defaultEngine

/** The collation a table gets where its create statement names none: its schema's. */
val MysqlBaseTable.defaultCollationRef: BasicReference?
  get() = schema?.collationRef

/** The table's collation: its own, else the default one. */
val MysqlBaseTable.effectiveCollationRef: BasicReference?
  get() = collationRef ?: defaultCollationRef
