package com.intellij.database.dialects.hive.introspector

import com.intellij.database.dataSource.connection.statements.Configuration
import com.intellij.database.dataSource.connection.statements.SmartStatementFactoryService
import com.intellij.database.dataSource.connection.statements.SmartStatementSource
import com.intellij.database.dataSource.connection.statements.StandardResultsProcessors
import com.intellij.database.dialects.hive.model.HiveRoot

/**
 * Reads the roles that "show roles" lists. Where the server refuses it (authorization that has
 * no roles), the roles already in the model are kept.
 */
internal class HiveIntrospectorRetrieveRolesClosure(private val introspector: HiveIntrospector) : (HiveRoot) -> Unit {
  override fun invoke(root: HiveRoot) {
    // Without a connection nothing is read, and the model's roles stay as they are.
    val dbConnection = introspector.dbConnection ?: return
    val names = SmartStatementFactoryService.getInstance().poweredBy(dbConnection)
      .simple(Configuration.sourced(SmartStatementSource.SYSTEM))
      .execute("show roles", StandardResultsProcessors.resultsTransformer { rs ->
        val list = ArrayList<String>()
        // Null and blank names are skipped.
        while (rs.next()) rs.getString(1)?.trim()?.takeIf { it.isNotEmpty() }?.let { list.add(it) }
        list
      })
      .rightOr(null) ?: return
    // Cleanup starts only after the names have been read, so a failed query never leaves the roles
    // partly synced.
    introspector.cleanupFamilies({ f -> f(root.getRoles()) }) {
      names.forEach { root.getRoles().createOrGet(it) }
    }
  }
}
