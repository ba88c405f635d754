/*
 * Copies one synonym row onto the synonym renewed in the schema by id and name, and sets its
 * target and comment.
 */
package com.intellij.database.dialects.h2.introspector

import com.intellij.database.dialects.h2.model.H2Schema
import com.intellij.database.model.properties.BasicNameReference
import com.intellij.database.model.properties.BasicParentReference

class H2IntrospectorH2SchemaAbstractSchemaRetrieverRetrieveSynonymsInlinedCleanupFamiliesLambda1(val retriever: H2Introspector.H2SchemaAbstractSchemaRetriever, val schema: H2Schema) : (H2IntroQueries.SynonymInfo) -> Unit {
  override fun invoke(info: H2IntroQueries.SynonymInfo) {
    val syn = schema.synonyms.renew(info.id, info.synonym_name)
    // The target is referenced by schema name and object name rather than by id.
    syn.targetObjectRef = BasicParentReference.create(info.synonym_for_schema, BasicNameReference.create(info.synonym_for))
    syn.comment = info.remarks
  }
}
