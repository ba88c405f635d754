/*
 * Refreshes a database's schema family from rows fetched earlier, in one pass: it marks the
 * existing children pending, creates or fetches each listed schema by name, then removes leftovers
 * and sorts.
 */
package com.intellij.database.dialects.h2.introspector

import com.intellij.database.dialects.h2.model.H2Database
import com.intellij.database.dialects.h2.model.H2Schema

internal class H2IntrospectorH2DatabaseBaseDatabaseRetrieverRetrieveSchemasClosure(
  private val schemaInfos: List<H2IntroQueries.SchemaInfo>,
) : (H2Database) -> Unit {
  override fun invoke(db: H2Database) {
    db.schemas.apply {
      markChildrenAsSyncPending()
      for (info in schemaInfos) {
        (createOrGet(info.schema_name) as H2Schema).apply {
          comment = info.remarks
          // A schema is marked current only when its row's is_default flag is true.
          isCurrent = info.is_default
        }
      }
      // With an empty list, the loop adds nothing between the marking and this removal.
      removeSyncPendingChildren()
      sort()
    }
  }
}
