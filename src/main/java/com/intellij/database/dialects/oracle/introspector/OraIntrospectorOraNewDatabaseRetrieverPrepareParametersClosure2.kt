/*
 * Extracts a schema's name, possibly null, exposed as a java.util.function.Function mapping
 * schemas to names.
 */
package com.intellij.database.dialects.oracle.introspector

import com.intellij.database.dialects.oracle.model.OraSchema
import java.util.function.Function

internal object OraIntrospectorOraNewDatabaseRetrieverPrepareParametersClosure2 : Function<OraSchema, String?> {
  override fun apply(it: OraSchema): String? = it.name
}
