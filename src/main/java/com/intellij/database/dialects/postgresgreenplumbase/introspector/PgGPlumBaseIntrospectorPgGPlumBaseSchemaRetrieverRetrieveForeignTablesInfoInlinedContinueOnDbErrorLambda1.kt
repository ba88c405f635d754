/*
 * Copies the server, the option list and the owner name from each foreign-table row onto the
 * foreign table with the same id in the given schema.
 */
package com.intellij.database.dialects.postgresgreenplumbase.introspector

import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseSchema
import com.intellij.database.model.properties.BasicNameReference

internal class PgGPlumBaseIntrospectorPgGPlumBaseSchemaRetrieverRetrieveForeignTablesInfoInlinedContinueOnDbErrorLambda1(
  private val retriever: PgGPlumBaseIntrospector<*, *, *>.PgGPlumBaseSchemaRetriever<*>
) : (PgGPlumBaseSchema) -> Unit {
  override fun invoke(sc: PgGPlumBaseSchema) {
    retriever.performQueryHandleEachRow(retriever.introspector.queries.retrieveForeignTables) { t: PgGPlumBaseIntroQueries.OneForeignTable ->
      val table = sc.foreignTables.getByObjectId(t.table_id) ?: return@performQueryHandleEachRow
      table.server = t.table_server
      table.options = t.table_options.toList()
      table.ownerRef = BasicNameReference.create(t.ownerName)
    }
  }
}
