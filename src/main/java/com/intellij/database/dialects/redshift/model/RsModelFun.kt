/*
 * Derived flags for Redshift columns and tables, used when building descriptions. They tell
 * whether a column's encoding counts as the default and whether a table's sort key is interleaved.
 */
package com.intellij.database.dialects.redshift.model

import com.intellij.openapi.util.text.StringUtil

val RsTableColumn.isDefaultEncoding: Boolean
  get() {
    // A column with no table, or with a null or "none" encoding, counts as default.
    if (table == null || encoding == "none" || encoding == null) {
      return true
    }

    // "raw" counts as default only on a temporary table, on a sort-key column, or for boolean,
    // double precision and real types. Otherwise only "lzo" does.
    if (isRaw && (table!!.isTemporary || sortKeyOrder != 0 || isRawEncodingDataType)) {
      return true
    }

    return isLzo
  }

/**
 * True when the smallest sortKeyOrder is negative; a table with no columns gives false.
 */
@get:JvmName("hasInterleavedSortKey")
val RsTable.hasInterleavedSortKey: Boolean
  get() = columns.asSequence().map { it.sortKeyOrder }.minOrNull()?.let { it < 0 } == true

private val RsTableColumn.isRaw: Boolean
  get() = encoding == "raw"

private val RsTableColumn.isLzo: Boolean
  get() = encoding == "lzo"

private val RsTableColumn.isRawEncodingDataType: Boolean
  get() = listOf("boolean", "double precision", "real").any {
    StringUtil.equalsIgnoreCase(it, dataType.typeName)
  }
