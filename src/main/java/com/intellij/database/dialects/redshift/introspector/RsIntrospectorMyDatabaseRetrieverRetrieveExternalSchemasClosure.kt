/*
 * Refreshes a Redshift database's external schemas and its comment. Each schema row renews a
 * schema by id and name, copies the state number, database name, description and kind, reads IAM
 * role, region, URI and port from the parsed schema options, and sets an owner reference by name.
 * The children go through the same mark-pending, renew, remove-pending and sort sequence as the
 * external table refresh.
 */
package com.intellij.database.dialects.redshift.introspector

import com.intellij.database.dialects.redshift.model.RsDatabase
import com.intellij.database.dialects.redshift.model.RsExternalSchema
import com.intellij.database.model.properties.BasicNameReference
import com.intellij.database.remote.jdba.exceptions.DBException

internal class RsIntrospectorMyDatabaseRetrieverRetrieveExternalSchemasClosure(
  private val retriever: RsIntrospector.MyDatabaseRetriever,
) : (RsDatabase) -> Unit {
  override fun invoke(db: RsDatabase) {
    db.externalSchemas.markChildrenAsSyncPending()
    try {
      retriever.performQueryHandleEachRow(RsIntrospector.QUERIES.retrieveExternalSchemas) { s: RsIntroQueries.OneExternalSchema ->
        val schema: RsExternalSchema = db.externalSchemas.renew(s.schema_id, s.schema_name)
        schema.stateNumber = s.state_number
        // Every external schema is marked as not current.
        schema.isCurrent = false
        schema.databaseName = s.database_name
        schema.comment = s.description
        schema.schemaKind = s.schema_kind

        val properties = retriever.introspector.parseProperties(s.schema_options)
        schema.iamRole = retriever.getProperty(properties, "IAM_ROLE")
        schema.region = retriever.getProperty(properties, "REGION")
        schema.uri = retriever.getProperty(properties, "URI")
        schema.port = retriever.getProperty(properties, "PORT")

        schema.ownerRef = BasicNameReference.create(s.ownerName)
      }
      // The database comment is read only after the schema query succeeds; a DBException in either
      // query leaves it unchanged and goes to the error sink.
      val dbComment: String = retriever.performQuery(RsIntrospector.QUERIES.currentDbComment)
      db.comment = dbComment
    }
    catch (e: DBException) {
      retriever.introspector.errorSink.consume(null, e)
    }
    db.externalSchemas.removeSyncPendingChildren()
    db.externalSchemas.sort()
  }
}
