package com.intellij.database.dialects.exasol.introspector

import com.intellij.database.dialects.exasol.model.ExaRoot
import com.intellij.database.layoutedQueries.DBTransaction

/**
 * Reads the connections into the root; their strings and users only where the session may read
 * the whole dictionary (the privileges read before).
 */
internal class ExaIntrospectorIntrospectConnectionsClosure(private val introspector: ExaIntrospector,
                                                           private val tran: DBTransaction) : (ExaRoot) -> Unit {
  override fun invoke(root: ExaRoot) {
    val connections = root.connections
    // Mark before reading, so connections the query no longer returns are removed afterwards.
    connections.markChildrenAsSyncPending()
    // Whether strings and users are read depends only on whether any privileges were found.
    ExaIntroQueries.processConnections(tran, introspector.privileges.isNotEmpty()) { info ->
      val connection = connections.createOrGet(info.name)
      connection.comment = info.comment
      connection.connectionString = info.connection_string
      connection.user = info.user_name
    }
    connections.removeSyncPendingChildren()
    // Sorting after the removal restores the order that createOrGet may break.
    connections.sort()
  }
}
