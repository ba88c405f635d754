/*
 * Formats a schema as a tab-indented trace line, e.g. id 42 named APP gives "\t[42] APP".
 */
package com.intellij.database.dialects.oracle.introspector

import com.intellij.database.dialects.oracle.model.OraSchema

internal object OraIntrospectorOraNewDatabaseIncRetrieverProcessClosure1x2 : (OraSchema) -> CharSequence {
  override fun invoke(schema: OraSchema): CharSequence = "\t[${schema.objectId}] ${schema.name}"
}
