/*
 * Gathers the single condition of a WHERE clause through expr, then build wraps it in a
 * MongoWhere.
 */
package com.intellij.database.dialects.mongo.translator.tree_creator.builder

import com.intellij.database.dialects.mongo.translator.MongoToDatabaseScriptTranslator.Companion.createTranslationPSIStructureException
import com.intellij.database.dialects.mongo.translator.tree.expression.hard.IMongoHardExpr
import com.intellij.database.dialects.mongo.translator.tree.query.select.MongoWhere
import com.intellij.sql.psi.SqlElement

/** Takes the clause's one condition. */
internal class MongoWhereBuilder(val o: SqlElement, val root: SqlElement) : IMongoBuilder {
  private var expr: IMongoHardExpr? = null

  override fun build() = MongoWhere(expr ?: throw createTranslationPSIStructureException(o, root))

  fun expr(v: IMongoHardExpr): MongoWhereBuilder {
    // A second condition throws instead of replacing the first, and build with no condition throws
    // as well.
    if (expr != null) throw createTranslationPSIStructureException(o, root)
    expr = v
    return this
  }
}
