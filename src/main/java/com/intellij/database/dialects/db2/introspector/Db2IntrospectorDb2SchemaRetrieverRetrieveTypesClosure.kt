/*
 * Maps one catalog type row onto a model type. The metatype letter picks the subkind, "Y" flags
 * become booleans, and the source and array index types are resolved through the retriever,
 * falling back to DataType.UNKNOWN.
 */
package com.intellij.database.dialects.db2.introspector

import com.intellij.database.dialects.db2.model.Db2LikeDefType
import com.intellij.database.dialects.db2.model.properties.Db2DataTypeSubKind
import com.intellij.database.model.DataType

/** Fills a user-defined type (of the schema or of a module) from its row. */
internal class Db2IntrospectorDb2SchemaRetrieverRetrieveTypesClosure(
  private val retriever: Db2Introspector.Db2SchemaRetriever,
) : (Db2LikeDefType, Db2IntroQueries.TypeInfo) -> Unit {
  override fun invoke(type: Db2LikeDefType, info: Db2IntroQueries.TypeInfo) {
    // An unrecognised metatype letter leaves subKind null.
    type.subKind = when (info.metatype) {
      "T" -> Db2DataTypeSubKind.DISTINCT
      "R" -> Db2DataTypeSubKind.STRUCTURED
      "F" -> Db2DataTypeSubKind.ROW
      "A" -> Db2DataTypeSubKind.ARRAY
      "L" -> Db2DataTypeSubKind.ASSOCIATIVE_ARRAY
      "C" -> Db2DataTypeSubKind.CURSOR
      else -> null
    }
    type.isInstantiable = info.instantiable == "Y"
    type.isFinal = info.final == "Y"
    type.isWithFunctionAccess = info.with_func_access == "Y"
    // A data type is resolved only when sourcename is present. A type left UNKNOWN here can later
    // get its source from the type-dependency pass.
    type.sourceType = info.sourcename?.let {
      retriever.getDataType(info.sourceschema, info.sourcemodulename, it, info.length, info.scale, info.codepage)
    } ?: DataType.UNKNOWN
    // A missing array length is stored as 0.
    type.arrayLength = info.array_length ?: 0
    type.arrayIndexType = info.arrayindextypename?.let {
      retriever.getDataType(info.arrayindextypeschema, null, it, info.arrayindextypelength ?: 0)
    } ?: DataType.UNKNOWN
    type.comment = info.remarks
  }
}
