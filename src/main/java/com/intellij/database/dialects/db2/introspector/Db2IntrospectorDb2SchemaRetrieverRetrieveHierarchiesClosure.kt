/*
 * Copies each hierarchy row's supertype schema and name onto the user-defined type of the given
 * schema that the row names.
 */
package com.intellij.database.dialects.db2.introspector

import com.intellij.database.dialects.db2.model.Db2Schema

internal class Db2IntrospectorDb2SchemaRetrieverRetrieveHierarchiesClosure(
  private val hierarchyInfos: List<Db2IntroQueries.HierarchyInfo>,
) : (Db2Schema) -> Unit {
  override fun invoke(schema: Db2Schema) {
    for (hierarchyInfo in hierarchyInfos) {
      // Rows whose sub_name has no entry in defTypes are skipped without error.
      schema.defTypes[hierarchyInfo.sub_name]?.let { sub ->
        sub.superSchemaName = hierarchyInfo.super_schema
        sub.superObjectName = hierarchyInfo.super_name
      }
    }
  }
}
