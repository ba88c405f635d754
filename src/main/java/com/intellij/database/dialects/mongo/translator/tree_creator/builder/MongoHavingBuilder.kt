/*
 * Gathers the single condition of a HAVING clause through expr, then build wraps it in a
 * MongoHaving.
 */
package com.intellij.database.dialects.mongo.translator.tree_creator.builder

import com.intellij.database.dialects.mongo.translator.MongoToDatabaseScriptTranslator.Companion.createTranslationPSIStructureException
import com.intellij.database.dialects.mongo.translator.tree.expression.hard.IMongoHardExpr
import com.intellij.database.dialects.mongo.translator.tree.query.select.MongoHaving
import com.intellij.sql.psi.SqlElement

/** Takes the clause's one condition. */
internal class MongoHavingBuilder(val o: SqlElement, val root: SqlElement) : IMongoBuilder {
  private var expr: IMongoHardExpr? = null

  override fun build() = MongoHaving(expr ?: throw createTranslationPSIStructureException(o, root))

  fun expr(v: IMongoHardExpr): MongoHavingBuilder {
    // A second condition is rejected with the exception made from o and root instead of replacing
    // the first; build throws the same way when no condition was given.
    if (expr != null) throw createTranslationPSIStructureException(o, root)
    expr = v
    return this
  }
}
