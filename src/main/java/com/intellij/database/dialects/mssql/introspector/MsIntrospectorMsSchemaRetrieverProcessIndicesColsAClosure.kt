/*
 * Returns a new empty ArrayList on each call, so no two callers share a list.
 */
package com.intellij.database.dialects.mssql.introspector

internal object MsIntrospectorMsSchemaRetrieverProcessIndicesColsAClosure: () -> List<String> {
  override fun invoke(): List<String> = ArrayList()
}
