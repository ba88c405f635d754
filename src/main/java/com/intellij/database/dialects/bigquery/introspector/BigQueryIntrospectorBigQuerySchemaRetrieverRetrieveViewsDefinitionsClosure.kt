package com.intellij.database.dialects.bigquery.introspector

import com.intellij.database.dialects.base.introspector.BaseIntrospectionFunctions
import com.intellij.database.script.CompositeText

/** Sets a view's (or materialized view's) query as its source; a view the model lacks is skipped. */
internal class BigQueryIntrospectorBigQuerySchemaRetrieverRetrieveViewsDefinitionsClosure(
  private val retriever: BigQueryIntrospector.BigQuerySchemaRetriever,
) : (BigQueryIntroQueries.ViewDefinition) -> Unit {
  override fun invoke(info: BigQueryIntroQueries.ViewDefinition) {
    val schema = retriever.schema
    // A materialized view is looked up only when no view has the name.
    val view = schema.views.get(info.table_name) ?: schema.matViews.get(info.table_name) ?: return
    // A null definition clears the source instead of keeping the one from before.
    view.sourceText = info.view_definition?.let { BaseIntrospectionFunctions.toCompositeText(it, CompositeText.Kind.ORIGINAL_TEXT) }
  }
}
