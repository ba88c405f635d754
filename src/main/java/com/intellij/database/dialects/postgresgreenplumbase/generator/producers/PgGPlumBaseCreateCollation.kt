/*
 * Generates a create-collation statement for a PgGPlumBaseCollation: an if-not-exists part and the
 * qualified name, then an indented, parenthesised list of locale settings. The producer is
 * owner-aware with object type "collation", and its comment is written through commentStatement.
 */
package com.intellij.database.dialects.postgresgreenplumbase.generator.producers

import com.intellij.database.dialects.base.generator.ScriptingContext
import com.intellij.database.dialects.base.generator.sqlString
import com.intellij.database.dialects.base.generator.producers.commentStatement
import com.intellij.database.dialects.base.generator.producers.ifNotExists
import com.intellij.database.dialects.base.generator.producers.CreateProducer
import com.intellij.database.dialects.postgresbase.generator.producers.PgBaseOwnerAwareProducer
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseCollation
import com.intellij.database.model.ObjectKind

open class PgGPlumBaseCreateCollation(context: ScriptingContext, element: PgGPlumBaseCollation)
  : CreateProducer<PgGPlumBaseCollation>(context, element), PgBaseOwnerAwareProducer {
  override val objectType: String get() = "collation"

  override fun produceCreate() {
    element.let { collation ->
      val ctype = collation.cType
      val collate = collation.collate
      // equal ctype and collate are written as a single locale
      val useLocale = ctype == collate
      newCoding {
        +"create collation" + ifNotExists(ObjectKind.COLLATION, false) + fqName() + "("
        withNewLines {
          indenting {
            if (useLocale) +"locale =" + orError(ctype?.sqlString) { "no ctype" }
            else {
              +"lc_collate =" + orError(collate?.sqlString) { "no collate" } - ","
              +"lc_ctype =" + orError(ctype?.sqlString) { "no ctype" }
            }
          }
          +")"
        }
      }
    }
  }

  override fun produceComment(exists: Boolean, comment: String?) {
    commentStatement("collation", comment)
  }
}
