/*
 * Completes a foreign key made from the constraint rows, found in the shared map by foreign-key
 * table and name. It sets the referenced table and key and the update and delete rules.
 */
package com.intellij.database.dialects.h2.introspector

import com.intellij.database.dialects.base.introspector.NameCache
import com.intellij.database.dialects.h2.model.H2ForeignKey
import com.intellij.database.dialects.h2.model.H2Schema
import com.intellij.database.model.properties.BasicNameReference
import com.intellij.database.model.properties.BasicParentReference

import java.util.HashMap

internal class H2IntrospectorH2SchemaAbstractSchemaRetrieverRetrieveConstraintsInlinedCleanupFamiliesLambda2(
  private val constraintMap: HashMap<Pair<String?, String?>, Any>,
  private val retriever: H2Introspector.H2SchemaAbstractSchemaRetriever,
  private val schema: H2Schema,
  private val tableCache: NameCache,
) : (H2IntroQueries.ForeignKeyInfo) -> Unit {
  /**
   * This must run after the constraint rows are processed. A missing entry, or one that is not a
   * foreign key, leaves this row without effect.
   */
  override fun invoke(info: H2IntroQueries.ForeignKeyInfo) {
    (constraintMap[info.fktable_name to info.fk_name] as? H2ForeignKey)?.apply {
      refTableRef = BasicParentReference.create(info.pktable_schema, BasicNameReference.create(info.pktable_name))
      refKeyName = info.pk_name
      onUpdate = retriever.getCascadeRule(info.update_rule)
      onDelete = retriever.getCascadeRule(info.delete_rule)
    }
  }
}
