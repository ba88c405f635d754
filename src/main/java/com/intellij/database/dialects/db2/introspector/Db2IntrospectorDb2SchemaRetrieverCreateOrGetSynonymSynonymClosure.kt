package com.intellij.database.dialects.db2.introspector

import com.intellij.database.dialects.db2.model.Db2Synonym
import com.intellij.database.model.ObjectKind

/**
 * Picks the synonym named [name]. A synonym's target reference keeps only names, not [targetKind],
 * so the name alone picks it.
 */
internal class Db2IntrospectorDb2SchemaRetrieverCreateOrGetSynonymSynonymClosure(
  private val name: String,
  private val targetKind: ObjectKind,
) : (Db2Synonym) -> Boolean {
  /**
   * The names must be equal exactly, case included. [targetKind] plays no part in the match.
   */
  override fun invoke(synonym: Db2Synonym): Boolean = synonym.name == name
}
