/*
 * Copies one sequence row onto the sequence renewed in the schema by id and name.
 */
package com.intellij.database.dialects.h2.introspector

import com.intellij.database.dialects.h2.model.H2Schema
import com.intellij.database.dialects.h2.model.H2Sequence
import com.intellij.database.model.SequenceIdentity

class H2IntrospectorH2SchemaAbstractSchemaRetrieverRetrieveSequencesInlinedCleanupFamiliesLambda1(val retriever: H2Introspector.H2SchemaAbstractSchemaRetriever, val schema: H2Schema) : (H2IntroQueries.SequenceInfo) -> Unit {
  override fun invoke(info: H2IntroQueries.SequenceInfo) {
    // The start value is the next value to be issued: current_value 10 with increment 5 gives 15.
    val seq: H2Sequence = schema.sequences.renew(info.id, info.sequence_name)
    // bounds equal to the defaults are left unset
    seq.sequenceIdentity = SequenceIdentity.of(
      info.min_value.takeIf { it != retriever.defaultMin(info) },
      info.current_value + info.increment,
      info.increment,
      info.max_value.takeIf { it != retriever.defaultMax(info) })
    seq.cacheSize = info.cache
    seq.autoCreated = info.is_generated
    // The name is marked as a surrogate exactly when the sequence was generated, matching
    // autoCreated.
    seq.nameSurrogate = (info.is_generated)
    seq.cycled = info.is_cycle
    seq.comment = info.remarks
  }
}
