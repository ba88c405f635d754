package com.intellij.database.dialects.db2.introspector

import com.intellij.database.dialects.db2.model.Db2LikeVariable

/** Fills a global variable (of the schema or of a module) from its row. */
internal class Db2IntrospectorDb2SchemaRetrieverRetrieveVariablesClosure(
  private val retriever: Db2Introspector.Db2SchemaRetriever,
) : (Db2LikeVariable, Db2IntroQueries.VariableInfo) -> Unit {
  override fun invoke(variable: Db2LikeVariable, info: Db2IntroQueries.VariableInfo) {
    // A missing type name is passed as empty, and a missing codepage as 0.
    variable.dataType = retriever.getDataType(info.typeschema, info.typemodulename, info.typename ?: "", info.length, info.scale, info.codepage ?: 0)
    variable.defaultExpression = info.default
    // Only "Y" makes the variable read-only.
    variable.isReadOnly = info.readonly == "Y"
    variable.comment = info.remarks
  }
}
