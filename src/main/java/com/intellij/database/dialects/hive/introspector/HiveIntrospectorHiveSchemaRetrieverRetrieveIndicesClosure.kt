package com.intellij.database.dialects.hive.introspector

import com.intellij.database.dataSource.connection.statements.ResultsProcessor
import com.intellij.database.remote.jdbc.RemoteResultSet
import com.intellij.database.remote.jdbc.RemoteStatement

/** Reads nothing: "use" is run for its effect on the session. */
internal object HiveIntrospectorHiveSchemaRetrieverRetrieveIndicesClosure : ResultsProcessor<Unit?> {
  /**
   * The result set, if any, is left unread, and null stands for the absent value.
   */
  override fun process(statement: RemoteStatement, resultSet: RemoteResultSet?): Unit? = null
}
