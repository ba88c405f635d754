package com.intellij.database.dialects.postgresgreenplumbase.introspector

import com.intellij.database.model.families.ModFamily

/**
 * Marks every check of a type pending, so the closing pass removes those the server no longer has.
 */
internal object PgGPlumBaseIntrospectorPgGPlumBaseSchemaRetrieverRetrieveDataTypeChecksSpecialInlinedCleanupFamiliesClosure2x1 : (ModFamily<*>) -> Unit {
  /**
   * Pair with Closure2x2: any check still carrying this mark when that runs is deleted.
   */
  override fun invoke(checks: ModFamily<*>) = checks.markChildrenAsSyncPending()
}
