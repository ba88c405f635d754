/*
 * Collects an aliased FROM source. The translated source and its alias are set through the
 * chaining setters, in either order, and build() wraps them in a MongoAliasedFromExpr.
 */
package com.intellij.database.dialects.mongo.translator.tree_creator.builder

import com.intellij.database.dialects.mongo.translator.MongoToDatabaseScriptTranslator.Companion.createTranslationPSIStructureException
import com.intellij.database.dialects.mongo.translator.tree.MongoIdentifier
import com.intellij.database.dialects.mongo.translator.tree.query.select.from.IMongoFromExpr
import com.intellij.database.dialects.mongo.translator.tree.query.select.from.MongoAliasedFromExpr
import com.intellij.sql.psi.SqlElement

internal class MongoAliasedFromExprBuilder(val o: SqlElement, val root: SqlElement) : IMongoBuilder {
  private var expr: IMongoFromExpr? = null
  private var alias: MongoIdentifier? = null

  /**
   * Both parts are required. If either was never set, build() throws the structure exception made
   * for element o within root.
   */
  override fun build(): IMongoFromExpr = MongoAliasedFromExpr(expr ?: throw createTranslationPSIStructureException(o, root),
                                                              alias ?: throw createTranslationPSIStructureException(o, root))

  fun fromExpr(v: IMongoFromExpr): MongoAliasedFromExprBuilder {
    expr = v
    return this
  }

  fun alias(v: MongoIdentifier): MongoAliasedFromExprBuilder {
    alias = v
    return this
  }
}
