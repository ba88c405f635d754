/*
 * Helpers shared by the Greenplum-base cast producers. addCastTypeSpec writes the parenthesized
 * source-as-target type pair, and produceCastComment wraps that pair in a comment-on-cast
 * statement with the given comment text.
 */
package com.intellij.database.dialects.postgresgreenplumbase.generator.producers

import com.intellij.database.dialects.base.generator.ElementProducer
import com.intellij.database.dialects.base.generator.ScriptingContext
import com.intellij.database.dialects.postgresbase.model.PgBaseCast
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseCast

internal fun ScriptingContext.NewCodingAdapter.addCastTypeSpec(p: ElementProducer<PgGPlumBaseCast>) {
  with(p) {
    "(".unaryPlus()
      .minus(name(element, PgBaseCast.SOURCE_TYPE_REF))
      .plus("as")
      .plus(name(element, PgBaseCast.TARGET_TYPE_REF))
      .minus(")")
  }
}

internal fun ElementProducer<PgGPlumBaseCast>.produceCastComment(comment: String?) {
  newCoding {
    "comment on cast".unaryPlus()
    // The type pair sits between the two keywords. For example, a cast from int4 to text gives
    // "comment on cast (int4 as text) is" followed by the comment.
    addCastTypeSpec(this@produceCastComment)
    "is".unaryPlus().plus(commentStr(comment))
  }
}
