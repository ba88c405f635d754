/*
 * Returns a new TreeSet on each call, which keeps its strings sorted and drops duplicates.
 */
package com.intellij.database.dialects.mssql.introspector

import java.util.TreeSet

internal object MsIntrospectorMsSchemaRetrieverProcessIndicesColsRClosure: () -> MutableSet<String> {
  override fun invoke(): MutableSet<String> = TreeSet()
}
