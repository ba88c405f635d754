/*
 * Maps each schema to its naturalName; the result is nullable, so a schema without one yields
 * null.
 */
package com.intellij.database.dialects.oracle.introspector

import com.intellij.database.dialects.oracle.model.OraSchema

internal object OraIntrospectorOraNewDatabaseFirstRetrieverRetrieveAllConstraintNamesSchemaNamesClosure : (OraSchema) -> String? {
  override fun invoke(schema: OraSchema): String? = schema.naturalName
}
