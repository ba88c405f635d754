package com.intellij.database.dialects.db2.introspector

import com.intellij.database.dialects.db2.model.Db2Schema
import com.intellij.database.model.ObjectKind
import com.intellij.database.model.properties.BasicNameReference
import com.intellij.database.model.properties.BasicParentReference

/**
 * Syncs the schema's modules by id; a module alias (type "A") becomes a synonym of its base module.
 * The synonyms were marked pending by the tables step and are cleaned up by the sequences step.
 */
internal class Db2IntrospectorDb2SchemaRetrieverRetrieveModulesClosure(
  private val retriever: Db2Introspector.Db2SchemaRetriever,
  private val moduleInfos: List<Db2IntroQueries.ModuleInfo>,
) : (Db2Schema) -> Unit {
  override fun invoke(schema: Db2Schema) {
    schema.modules.markChildrenAsSyncPending()
    for (info in moduleInfos) {
      // An alias never enters the modules family, so it appears only as a synonym.
      if (info.moduletype == "A") {
        // The synonym is found by name only. Its pending mark is cleared or left for the sequences
        // step to act on.
        val synonym = with(retriever) { schema.createOrGetSynonym(info.modulename, ObjectKind.PACKAGE) }
        // The synonym targets the base module, as a PACKAGE, inside the base module's own schema.
        synonym.targetObjectRef = BasicParentReference.create(info.base_moduleschema, BasicNameReference.create(info.base_modulename, ObjectKind.PACKAGE))
        synonym.comment = info.remarks
      }
      else {
        // Renewing by module id keeps the same element when a module is renamed.
        schema.modules.renew(info.moduleid, info.modulename).comment = info.remarks
      }
    }
    // Only modules are cleaned up here; synonyms still await the sequences step.
    schema.modules.removeSyncPendingChildren()
    schema.modules.sort()
  }
}
