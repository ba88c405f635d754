package com.intellij.sql.dialects.cockroach.psi.resolve

import com.intellij.database.model.DataType

/** A column of the rows that a CockroachDB statement gives, by name and type. */
class CRoachColumn(val name: String, typeName: String) {
  /**
   * Built once per column; loadStatementType passes "" for a column with no type.
   */
  val type: DataType = DataType.of(typeName)
}
