/*
 * Builds the Snowflake create-schema statement: a header line with optional or-replace, transient
 * and if-not-exists keywords, followed by indented options, each on its own line. The schema
 * comment is written as one of these options, so the separate comment step is disabled and writes
 * nothing.
 */
package com.intellij.database.dialects.snowflake.generator.producers

import com.intellij.database.dialects.base.generator.ScriptingContext
import com.intellij.database.dialects.base.generator.producers.CreateSchema
import com.intellij.database.dialects.base.generator.producers.ifNotExists
import com.intellij.database.dialects.base.generator.producers.orReplace
import com.intellij.database.dialects.base.generator.sqlString
import com.intellij.database.dialects.snowflake.model.SFlakeSchema

internal class SFlakeCreateSchema(context: ScriptingContext, element: SFlakeSchema) : CreateSchema<SFlakeSchema>(context, element) {

  override fun produceCreate() {
    newCoding {
      +"create" + orReplace() + "transient".takeIf { element.isTransientSc } + "schema" + ifNotExists(true) + name(fqName())
      indenting {
        withNewLines(true) {
          if (element.isManagedAccess) +"with managed access"
          // Only a negative retention is skipped, so a value of 0 still yields
          // data_retention_time_in_days = 0.
          if (element.retentionTime >= 0) +"data_retention_time_in_days = ${element.retentionTime}"
          element.comment?.let { +"comment = ${it.sqlString}" }
        }
      }
    }
  }

  override fun produceComment(exists: Boolean, comment: String?) = Unit
}
