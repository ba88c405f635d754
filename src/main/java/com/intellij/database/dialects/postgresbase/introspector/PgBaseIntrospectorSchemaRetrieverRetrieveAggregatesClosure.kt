/*
 * Refreshes a schema's aggregates as a mark-and-sweep pass. First every aggregate is marked
 * sync-pending. Those the existence query still reports are unmarked, and the aggregate query
 * renews entries and fills in their state and arguments. Finally whatever is still pending is
 * removed and the family is sorted.
 */
package com.intellij.database.dialects.postgresbase.introspector

import com.intellij.database.dialects.base.introspector.BaseIntrospector
import com.intellij.database.dialects.postgresbase.model.PgBaseSchema
import com.intellij.database.remote.jdba.exceptions.DBException

internal class PgBaseIntrospectorSchemaRetrieverRetrieveAggregatesClosure(
  private val retriever: PgBaseIntrospector<*, *, *>.SchemaRetriever<*>,
  private val detectDropped: Boolean,
  private val loadNew: Boolean,
): (PgBaseSchema) -> Unit {
  override fun invoke(schema: PgBaseSchema) {
    AggregatesMarkSyncPending(schema.aggregates)

    val intro = retriever.introspector
    try {
      if (detectDropped) {
        val data = retriever.performQuery(retriever.introspector.queries.retrieveExistentAggregates)
        // The existence query must yield a LongArray of object ids; ids with no matching aggregate
        // are skipped.
        val objectIds = (data as LongArray)
        for (objectId in objectIds) {
          schema.aggregates.getByObjectId(objectId)?.resetSyncPending()
        }
      }
      if (loadNew) {
        retriever.performQueryHandleEachRow(retriever.introspector.queries.retrieveAggregates) { agg: PgBaseIntroQueries.OneAggregate ->
          val new = schema.aggregates.renew(agg.aggregate_id, agg.aggregate_name)
          new.stateNumber = agg.state_number
          retriever.processArgs(agg, new.arguments, new)
          retriever.processAggregate(agg, new)
          // Argument entries still marked sync-pending after processing are dropped once the
          // arguments are sorted.
          new.arguments.sort()
          new.arguments.removeSyncPendingChildren()
        }
      }
    }
    catch (ex: DBException) {
      // The error goes to the sink instead of being thrown, so the sweep below still runs and
      // drops aggregates that were not yet confirmed.
      intro.errorSink.consume(null, ex)
    }

    AggregatesResetSyncPending(schema.aggregates)
  }
}
