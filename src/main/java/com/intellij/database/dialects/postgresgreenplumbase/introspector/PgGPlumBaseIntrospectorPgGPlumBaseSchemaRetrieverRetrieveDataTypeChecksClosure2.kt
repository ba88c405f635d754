/*
 * Refreshes the check constraints of a schema's defined types. The Closure2x1 closure runs on each
 * type's checks, checks whose ids are still present get resetSyncPending, check rows are then
 * applied, and the Closure2x2 closure runs on each type's checks last.
 */
package com.intellij.database.dialects.postgresgreenplumbase.introspector

import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseSchema
import com.intellij.database.remote.jdba.exceptions.DBException
import it.unimi.dsi.fastutil.longs.LongOpenHashSet

internal class PgGPlumBaseIntrospectorPgGPlumBaseSchemaRetrieverRetrieveDataTypeChecksClosure2(
  private val retriever: PgGPlumBaseIntrospector<*, *, *>.PgGPlumBaseSchemaRetriever<*>
) : (PgGPlumBaseSchema) -> Unit {
  override fun invoke(schema: PgGPlumBaseSchema) {
    schema.defTypes.forEach { PgGPlumBaseIntrospectorPgGPlumBaseSchemaRetrieverRetrieveDataTypeChecksSpecialInlinedCleanupFamiliesClosure2x1(it.checks) }

    try {
      // The query result is cast to a LongArray of ids and put in a hash set for fast membership
      // tests.
      val existentDataTypeCheckIds = LongOpenHashSet(retriever.performQuery(retriever.introspector.queries.retrieveExistentDataTypeChecks) as LongArray)

      schema.defTypes.flatMap { it.checks }.forEach { if (it.objectId in existentDataTypeCheckIds) it.resetSyncPending() }

      retriever.performQueryHandleEachRow(retriever.introspector.queries.retrieveDataTypeChecks) { dc: PgGPlumBaseIntroQueries.OneDataTypeCheck ->
        val t = schema.defTypes.getByObjectId(dc.type_id) ?: return@performQueryHandleEachRow
        // renew yields the check for this id and name, which then takes the row's state number and
        // predicate.
        val pc = t.checks.renew(dc.constraint_id, dc.constraint_name)
        pc.stateNumber = dc.constraint_state_number
        pc.predicate = dc.predicate
      }
    }
    catch (e: DBException) {
      // After a DBException is reported, control still reaches the second per-type closure below.
      retriever.introspector.errorSink.consume(null, e)
    }

    schema.defTypes.forEach { PgGPlumBaseIntrospectorPgGPlumBaseSchemaRetrieverRetrieveDataTypeChecksSpecialInlinedCleanupFamiliesClosure2x2(it.checks) }
  }
}
