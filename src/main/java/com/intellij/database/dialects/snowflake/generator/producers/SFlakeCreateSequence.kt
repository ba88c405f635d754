/*
 * Builds the Snowflake create-sequence statement, placing the start, increment and comment options
 * on indented lines after the header. Because the comment goes inside the statement, the separate
 * comment step writes nothing.
 */
package com.intellij.database.dialects.snowflake.generator.producers

import com.intellij.database.dialects.base.generator.ScriptingContext
import com.intellij.database.dialects.base.generator.producers.CreateSequence
import com.intellij.database.dialects.base.generator.producers.ifNotExists
import com.intellij.database.dialects.base.generator.producers.orReplace
import com.intellij.database.dialects.base.generator.sqlString
import com.intellij.database.dialects.snowflake.model.SFlakeSequence
import java.math.BigInteger

internal class SFlakeCreateSequence(context: ScriptingContext, element: SFlakeSequence) : CreateSequence<SFlakeSequence>(context, element) {

  override fun produceCreate() {
    newCoding {
      +"create" + orReplace() + "sequence" + ifNotExists(true) + name(fqName())
      indenting {
        withNewLines(true) {
          // default start and increment of 1 are left out
          element.sequenceIdentity.next?.takeIf { it != BigInteger.ONE }?.let { +"start with" + it.toString() }
          // A null next value also drops the start clause; an increment of 5 gives increment by 5,
          // while an increment of 1 gives no clause.
          element.sequenceIdentity.increment.takeIf { it != BigInteger.ONE }?.let { +"increment by" + it.toString() }
          // The comment text is quoted through sqlString before it is placed after comment =.
          element.comment?.let { +"comment = ${it.sqlString}" }
        }
      }
    }
  }

  override fun produceComment(exists: Boolean, comment: String?) = Unit
}
