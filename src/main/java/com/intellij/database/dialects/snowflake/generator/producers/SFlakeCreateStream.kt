/*
 * Builds the Snowflake create-stream statement for a stream model element, with the source table,
 * the append-only flag and the comment as indented option lines. The comment is part of the
 * statement, so the separate comment step writes nothing.
 */
package com.intellij.database.dialects.snowflake.generator.producers

import com.intellij.database.dialects.base.generator.ScriptingContext
import com.intellij.database.dialects.base.generator.producers.CreateProducer
import com.intellij.database.dialects.base.generator.producers.ifNotExists
import com.intellij.database.dialects.base.generator.producers.orReplace
import com.intellij.database.dialects.base.generator.sqlString
import com.intellij.database.dialects.snowflake.model.SFlakeStream

internal class SFlakeCreateStream(context: ScriptingContext, element: SFlakeStream) : CreateProducer<SFlakeStream>(context, element) {

  override fun produceCreate() {
    newCoding {
      +"create" + orReplace() + "stream" + ifNotExists(true) + name(fqName())
      indenting {
        // The table name is resolved through the stream's TARGET_REF reference; append_only is
        // written only when set, never as false.
        withNewLines(true) {
          +"on table" + name(element, SFlakeStream.TARGET_REF)
          if (element.isAppendOnly) +"append_only = true"
          element.comment?.let { +"comment = ${it.sqlString}" }
        }
      }
    }
  }

  override fun produceComment(exists: Boolean, comment: String?) = Unit
}
