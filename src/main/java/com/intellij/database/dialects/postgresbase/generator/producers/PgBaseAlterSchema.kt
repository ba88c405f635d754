/*
 * Emits PostgreSQL-family schema alterations. Renames and comment changes go through the shared
 * alterRename and commentStatement helpers with the fixed object word "schema", and objectType
 * reports the same word for the owner-aware producer interface it implements.
 */
package com.intellij.database.dialects.postgresbase.generator.producers

import com.intellij.database.dialects.base.generator.ScriptingContext
import com.intellij.database.dialects.base.generator.commentStatement
import com.intellij.database.dialects.base.generator.producers.AlterSchema
import com.intellij.database.dialects.postgresbase.generator.alterRename
import com.intellij.database.dialects.postgresbase.model.PgBaseLikeSchema
import com.intellij.database.model.ElementAlteration

open class PgBaseAlterSchema<T : PgBaseLikeSchema>(context: ScriptingContext,
                                                   elements: ElementAlteration<out T>) : AlterSchema<PgBaseLikeSchema>(context, elements),
                                                                                         PgBaseOwnerAwareAlterProducer {
  override val objectType: String = "schema"

  override fun produceRename() {
    alterRename(this, "schema")
  }

  override fun produceAlterComment() {
    commentStatement(this, "schema")
  }
}
