package com.intellij.database.dialects.db2.introspector

import com.intellij.database.dialects.db2.model.Db2Index

/** Whether an index is on exactly [colNames], in that order. */
internal class Db2IntrospectorDb2SchemaRetrieverRetrieveConstraintsIndexClosure1x2x1(private val colNames: List<String>) : (Db2Index) -> Boolean {
  /**
   * The lists must match in length, names and order, so an index on (B, A) does not match (A, B).
   */
  override fun invoke(index: Db2Index): Boolean = index.colNames == colNames
}
