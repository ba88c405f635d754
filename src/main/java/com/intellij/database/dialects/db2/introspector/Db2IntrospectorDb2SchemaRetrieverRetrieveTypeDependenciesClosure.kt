package com.intellij.database.dialects.db2.introspector

import com.intellij.database.dialects.base.introspector.IdCache
import com.intellij.database.dialects.db2.model.Db2LikeDefType
import com.intellij.database.dialects.db2.model.Db2Module
import com.intellij.database.dialects.db2.model.Db2Schema
import com.intellij.database.model.DataType

/**
 * A type that depends on another user-defined type (an array or row type built on it) and has no
 * source type of its own takes that type as its source.
 */
internal class Db2IntrospectorDb2SchemaRetrieverRetrieveTypeDependenciesClosure(
  private val retriever: Db2Introspector.Db2SchemaRetriever,
  private val dependencyInfos: List<Db2IntroQueries.TypeDependencyInfo>,
  private val moduleCache: IdCache<Db2Module>,
) : (Db2Schema) -> Unit {
  override fun invoke(schema: Db2Schema) {
    for (info in dependencyInfos) {
      // A row with no module id names a schema type; one with a module id is found through the
      // module cache.
      val type: Db2LikeDefType = when (val moduleId = info.typemoduleid) {
        null -> schema.defTypes[info.typename]
        else -> moduleCache.get(moduleId) { lookup -> lookup(schema.modules) }?.defTypes?.get(info.typename)
      } ?: continue
      // Only a type still without a source type takes the type it depends on; a source type
      // already set is kept.
      if (type.sourceType == DataType.UNKNOWN) {
        type.sourceType = retriever.getDataType(info.bschema, info.bmodulename, info.bname)
      }
    }
  }
}
