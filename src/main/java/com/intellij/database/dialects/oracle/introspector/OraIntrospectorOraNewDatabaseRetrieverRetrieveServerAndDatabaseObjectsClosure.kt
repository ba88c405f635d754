/*
 * Empties the root's tablespaces and users and resets tablespacesHash to 0, leaving no tablespace
 * or user entries behind.
 */
package com.intellij.database.dialects.oracle.introspector

import com.intellij.database.dialects.oracle.model.OraRoot

internal object OraIntrospectorOraNewDatabaseRetrieverRetrieveServerAndDatabaseObjectsClosure : (OraRoot) -> Unit {
  override fun invoke(root: OraRoot) {
    root.tablespaces.clear()
    root.tablespacesHash = 0L
    root.users.clear()
  }
}
