/*
 * Generates rename, comment and owner-change statements for an operator class. Each statement
 * names the class with a "using" clause. The rename and comment statements build that clause from
 * the old element, while the owner change builds it from the new state `to`.
 */
package com.intellij.database.dialects.postgresgreenplumbase.generator.producers

import com.intellij.database.dialects.base.generator.ScriptingContext
import com.intellij.database.dialects.base.generator.commentStatement
import com.intellij.database.dialects.base.generator.producers.AlterProducer
import com.intellij.database.dialects.postgresbase.generator.alterRename
import com.intellij.database.dialects.postgresbase.generator.producers.PgBaseOwnerAwareAlterProducer
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseOperatorClass
import com.intellij.database.model.ElementAlteration

class PgGPlumBaseAlterOperatorClass(context: ScriptingContext, elements: ElementAlteration<out PgGPlumBaseOperatorClass>) : AlterProducer<PgGPlumBaseOperatorClass>(context, elements), PgBaseOwnerAwareAlterProducer {

  override val objectType get() = "operator class"

  override fun produceRename() {
    alterRename(this, "operator class") {
      using(this@PgGPlumBaseAlterOperatorClass, element)
    }
  }

  override fun produceAlterComment() {
    commentStatement(this, "operator class") { using(this@PgGPlumBaseAlterOperatorClass, element) }
  }

  /**
   * The class is named by its qualified new name plus the using clause of `to`, followed by the
   * new owner name.
   */
  override fun produceAlterOwner() {
    newCoding {
      +"alter operator class" + fqToName() + { using(this@PgGPlumBaseAlterOperatorClass, to) } + "owner to" + ownerName()
    }
  }
}
