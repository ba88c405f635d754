/*
 * Loads a schema's contents in a fixed order: sequences, then domains, tables, columns, indexes,
 * triggers and constants within one writeSources block, then constraints, routines and synonyms.
 */
package com.intellij.database.dialects.h2.introspector

import com.intellij.database.dialects.h2.model.H2Schema

internal class H2IntrospectorH2SchemaAbstractSchemaRetrieverRetrieveMainContentClosure(private val retriever: H2Introspector.H2SchemaAbstractSchemaRetriever) : (H2Schema) -> Unit {
  override fun invoke(schema: H2Schema) {
    retriever.retrieveSequences(schema)
    retriever.model.writeSources {
      retriever.retrieveDomains(schema)
      retriever.retrieveTables(schema)
      retriever.retrieveColumns(schema)
      retriever.retrieveIndexes(schema)
      retriever.retrieveTriggers(schema)
      retriever.retrieveConstants(schema)
    }
    // Constraints are loaded after the block, once tables, columns and indexes are already
    // present.
    retriever.retrieveConstraints(schema)
    retriever.retrieveRoutines(schema)
    retriever.retrieveSynonyms(schema)
  }
}
