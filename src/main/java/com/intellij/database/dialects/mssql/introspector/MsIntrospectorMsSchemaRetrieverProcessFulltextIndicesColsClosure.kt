/*
 * Returns a new empty ArrayList on each call, so callers never share one.
 */
package com.intellij.database.dialects.mssql.introspector

internal object MsIntrospectorMsSchemaRetrieverProcessFulltextIndicesColsClosure: () -> List<String> {
  override fun invoke(): List<String> = ArrayList()
}
