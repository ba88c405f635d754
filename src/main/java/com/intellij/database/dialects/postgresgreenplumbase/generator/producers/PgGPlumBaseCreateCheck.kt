/*
 * Produces a check constraint for a PgGPlumBaseCheck, reusing CreateCheck for the body and adding
 * an optional "no inherit" suffix and a constraint comment through commentInner.
 */
package com.intellij.database.dialects.postgresgreenplumbase.generator.producers

import com.intellij.database.dialects.base.generator.ScriptingContext
import com.intellij.database.dialects.base.generator.producers.CreateCheck
import com.intellij.database.dialects.postgresbase.generator.commentInner
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseCheck

open class PgGPlumBaseCreateCheck(context: ScriptingContext, element: PgGPlumBaseCheck)
  : CreateCheck<PgGPlumBaseCheck>(context, element) {
  override fun produceComment(exists: Boolean, comment: String?) {
    commentInner("constraint", comment, null)
  }

  override fun appendSuffix() {
    // The suffix is emitted only when isNoInherit is true, so otherwise nothing is appended after
    // the check body.
    if (element.isNoInherit) sqlClause { this + "no inherit" }
  }
}
