package com.intellij.database.dialects.db2.introspector

import com.intellij.database.dialects.db2.model.Db2Schema
import com.intellij.database.model.ObjectKind
import com.intellij.database.model.properties.BasicNameReference
import com.intellij.database.model.properties.BasicParentReference

/**
 * Syncs the schema's sequences by id, those Db2 made for identity columns (type "I") marked
 * auto-created; a sequence alias (type "A") becomes a synonym of its base sequence. As the last step that makes synonyms (after tables and modules), it drops the synonyms
 * that none of them found.
 */
internal class Db2IntrospectorDb2SchemaRetrieverRetrieveSequencesClosure(
  private val retriever: Db2Introspector.Db2SchemaRetriever,
  private val sequenceInfos: List<Db2IntroQueries.SequenceInfo>,
) : (Db2Schema) -> Unit {
  override fun invoke(schema: Db2Schema) {
    schema.sequences.markChildrenAsSyncPending()
    for (info in sequenceInfos) {
      // An alias becomes only a synonym, and the continue keeps it out of the sequences family.
      if (info.seqtype == "A") {
        val synonym = with(retriever) { schema.createOrGetSynonym(info.seqname, ObjectKind.SEQUENCE) }
        synonym.targetObjectRef = BasicParentReference.create(info.base_seqschema, BasicNameReference.create(info.base_seqname, ObjectKind.SEQUENCE))
        synonym.comment = info.remarks
        continue
      }
      // Renewing by sequence id keeps the same element when a sequence is renamed.
      val sequence = schema.sequences.renew(info.seqid, info.seqname)
      with(retriever) {
        sequence.sequenceIdentity = info.getSequenceIdentity()
        sequence.dataType = info.getDataType()
      }
      // Type "I" sequences were made by Db2 for identity columns.
      sequence.isAutoCreated = info.seqtype == "I"
      sequence.cacheSize = info.cache
      sequence.isCycled = info.cycle == "Y"
      sequence.isOrdered = info.order == "Y"
      sequence.comment = info.remarks
    }
    schema.sequences.removeSyncPendingChildren()
    schema.sequences.sort()
    // This runs after the tables, modules and sequences steps, so synonyms that none of them
    // renewed are removed. Running it earlier would drop aliases that those later steps find.
    schema.synonyms.removeSyncPendingChildren()
    schema.synonyms.sort()
  }
}
