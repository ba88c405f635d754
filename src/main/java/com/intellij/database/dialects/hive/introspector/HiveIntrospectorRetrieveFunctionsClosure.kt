package com.intellij.database.dialects.hive.introspector

import com.intellij.database.dataSource.DatabaseConnectionCore

/**
 * Reads the functions and macros of the root and of the named schemas, as one sync of their
 * families: what "show functions" no longer lists is dropped.
 */
internal class HiveIntrospectorRetrieveFunctionsClosure(
  private val introspector: HiveIntrospector,
  private val schemaNames: List<String>,
  private val dbConnection: DatabaseConnectionCore,
) : () -> Unit {
  override fun invoke() {
    introspector.inModel { root ->
      val schemas = root.getSchemas().filter { schemaNames.contains(it.getName()) }
      introspector.cleanupFamilies({ f ->
        f(root.getFunctions())
        // Macros are synced only at the root; schemas contribute only their functions.
        f(root.getMacros())
        schemas.forEach { f(it.getFunctions()) }
      }) {
        introspector.retrieveFunctionsInner(dbConnection, root, schemas)
      }
    }
  }
}
