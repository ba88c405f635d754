/*
 * Copies enum labels from a type id to label array map onto the schema's defined types, ordering
 * each array through fixLabelsOrder.
 */
package com.intellij.database.dialects.postgresgreenplumbase.introspector

import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseSchema

internal class PgGPlumBaseIntrospectorPgGPlumBaseSchemaRetrieverRetrieveEnumLabelsInlinedContinueOnDbErrorLambda1(
  private val enumTypeIdAndLabels: Map<*, *>,
  private val retriever: PgGPlumBaseIntrospector<*, *, *>.PgGPlumBaseSchemaRetriever<*>
) : (PgGPlumBaseSchema) -> Unit {
  override fun invoke(schema: PgGPlumBaseSchema) {
    for (obj in enumTypeIdAndLabels) {
      val typeId = (obj.key as Number).toLong()
      val labels = obj.value as Array<String>? ?: continue
      // Entries are skipped when the labels are null or empty, the id is zero, or no type in this
      // schema has that id.
      if (typeId == 0L || labels.isEmpty()) continue
      val enumType = schema.defTypes.getByObjectId(typeId) ?: continue
      enumType.labels = retriever.fixLabelsOrder(labels)
    }
  }
}
