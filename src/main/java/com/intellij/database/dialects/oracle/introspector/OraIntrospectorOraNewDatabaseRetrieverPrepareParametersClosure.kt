/*
 * Extracts a schema's objectId as a nullable Long, exposed as a java.util.function.Function so
 * Java callers can map schemas to ids.
 */
package com.intellij.database.dialects.oracle.introspector

import com.intellij.database.dialects.oracle.model.OraSchema
import java.util.function.Function

internal object OraIntrospectorOraNewDatabaseRetrieverPrepareParametersClosure : Function<OraSchema, Long?> {
  override fun apply(it: OraSchema): Long? = it.objectId
}
