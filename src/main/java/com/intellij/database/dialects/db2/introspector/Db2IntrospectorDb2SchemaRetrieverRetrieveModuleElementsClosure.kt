/*
 * Synchronizes one kind of element, held both directly in a DB2 schema and inside its modules,
 * with a prepared list of element rows. Existing children are first marked pending. Each row then
 * renews its element by id and name under the schema or its module. Afterwards the pending
 * children are removed and the families sorted. A caller-supplied action fills in the
 * kind-specific properties.
 */
package com.intellij.database.dialects.db2.introspector

import com.intellij.database.dialects.base.introspector.IdCache
import com.intellij.database.dialects.db2.model.Db2LikeModuleElement
import com.intellij.database.dialects.db2.model.Db2Module
import com.intellij.database.dialects.db2.model.Db2ModuleElement
import com.intellij.database.dialects.db2.model.Db2Schema
import com.intellij.database.model.ObjectKind
import com.intellij.database.model.basic.BasicModNamedElement
import com.intellij.database.model.families.ModNamingIdentifyingFamily

internal class Db2IntrospectorDb2SchemaRetrieverRetrieveModuleElementsClosure(
  private val kind: ObjectKind,
  private val elementInfos: List<Db2IntroQueries.ModuleElementInfo>,
  private val moduleCache: IdCache<Db2Module>,
  private val action: (Db2LikeModuleElement, Db2IntroQueries.ModuleElementInfo) -> Unit
) : (Db2Schema) -> Unit {
  override fun invoke(schema: Db2Schema) {
    schema.familyOf(kind)?.markChildrenAsSyncPending()
    schema.modules.forEach { it.familyOf(kind)?.markChildrenAsSyncPending() }
    elementInfos.forEach { info ->
      // elements without a module belong to the schema itself
      val parent: BasicModNamedElement? = when (val moduleId = info.moduleId) {
        null -> schema
        else -> moduleCache.get(moduleId) { lookup -> lookup(schema.modules) }
      }
      ((parent?.familyOf(kind) as? ModNamingIdentifyingFamily<*>)?.renew(info.id, info.elementName) as Db2LikeModuleElement?)?.let { element ->
        if (element is Db2ModuleElement) {
          element.isPublished = info.isPublished == "Y"
        }
        action(element, info)
      }
    }
    schema.familyOf(kind)?.run {
      // Runs only after every row has been processed, so removal sees the final pending state.
      removeSyncPendingChildren()
      sort()
    }
    schema.modules.forEach { module -> module.familyOf(kind)?.run { removeSyncPendingChildren(); sort() } }
  }
}
