/*
 * Gathers the attribute families of the schema's types and of every module's types, and marks them
 * pending. For each row it resolves the owning type and renews the attribute at its ordinal with
 * its data type. Finally it removes the attributes not renewed and sorts each family.
 */
package com.intellij.database.dialects.db2.introspector

import com.intellij.database.dialects.base.introspector.NameCache
import com.intellij.database.dialects.db2.model.Db2DefType
import com.intellij.database.dialects.db2.model.Db2DefTypeAttribute
import com.intellij.database.dialects.db2.model.Db2LikeDefType
import com.intellij.database.dialects.db2.model.Db2ModuleDefType
import com.intellij.database.dialects.db2.model.Db2Schema
import com.intellij.database.model.families.ModPositioningNamingFamily

/**
 * Syncs the attributes of the schema's and its modules' structured and row types with the rows,
 * which come grouped by type; an attribute of a type not in the model is skipped.
 */
internal class Db2IntrospectorDb2SchemaRetrieverRetrieveTypeAttributesClosure(
  private val retriever: Db2Introspector.Db2SchemaRetriever,
  private val attributeInfos: List<Db2IntroQueries.TypeAttributeInfo>,
  private val typeCache: NameCache<Db2LikeDefType>,
) : (Db2Schema) -> Unit {
  override fun invoke(schema: Db2Schema) {
    val families = ArrayList<ModPositioningNamingFamily<out Db2DefTypeAttribute>>()
    schema.defTypes.forEach { families += it.attributes }
    schema.modules.forEach { m -> m.defTypes.forEach { families += it.attributes } }
    families.forEach { it.markChildrenAsSyncPending() }
    for (info in attributeInfos) {
      val moduleName = info.typemodulename
      // Schema-level types are resolved through typeCache. Module types are found by module name,
      // then type name, and a missing module gives null.
      val type = if (moduleName == null) typeCache.get(info.typename) { lookup -> lookup(schema.defTypes) }
                 else schema.modules[moduleName]?.defTypes?.get(info.typename)
      // Only Db2DefType and Db2ModuleDefType yield an attribute family here. Any other result,
      // null included, skips the row.
      val attributes = when (type) {
        is Db2DefType -> type.attributes
        is Db2ModuleDefType -> type.attributes
        else -> continue
      }
      // Attributes are renewed by ordinal position, converted to Short, together with their name.
      val attribute = attributes.renewAt(info.ordinal.toShort(), info.attr_name)
      attribute.dataType = retriever.getTypeAttributeDataType(info.attr_typeschema, info.attr_typemodulename, info.attr_typename,
                                                              info.target_typeschema, info.target_typemodulename, info.target_typename,
                                                              info.length, info.scale, info.codepage)
    }
    families.forEach {
      it.removeSyncPendingChildren()
      it.sort()
    }
  }
}
