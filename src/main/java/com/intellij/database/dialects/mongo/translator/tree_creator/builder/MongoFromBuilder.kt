/*
 * Holds the single source of a FROM clause and makes the MongoFrom once it is set.
 */
package com.intellij.database.dialects.mongo.translator.tree_creator.builder

import com.intellij.database.dialects.mongo.translator.MongoToDatabaseScriptTranslator.Companion.createTranslationPSIStructureException
import com.intellij.database.dialects.mongo.translator.tree.query.select.from.IMongoFromExpr
import com.intellij.database.dialects.mongo.translator.tree.query.select.from.MongoFrom
import com.intellij.sql.psi.SqlElement

/** FROM with one source; several comma-separated sources are not taken. */
internal class MongoFromBuilder(val o: SqlElement, val root: SqlElement) : IMongoBuilder {
  private var expr: IMongoFromExpr? = null

  /**
   * build() fails if no source was ever set.
   */
  override fun build() = MongoFrom(expr ?: throw createTranslationPSIStructureException(o, root))

  fun fromExpr(v: IMongoFromExpr): MongoFromBuilder {
    // A second source means a comma-separated list, which is a structure error here rather than an
    // overwrite of the first.
    if (expr != null) throw createTranslationPSIStructureException(o, root)
    expr = v
    return this
  }
}
