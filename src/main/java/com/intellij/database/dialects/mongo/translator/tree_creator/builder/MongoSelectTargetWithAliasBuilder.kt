/*
 * Builds a MongoSelectTargetWithAlias from a value expression and an alias identifier, set in any
 * order; a later call to either setter replaces the earlier value.
 */
package com.intellij.database.dialects.mongo.translator.tree_creator.builder

import com.intellij.database.dialects.mongo.translator.MongoToDatabaseScriptTranslator.Companion.createTranslationPSIStructureException
import com.intellij.database.dialects.mongo.translator.tree.MongoIdentifier
import com.intellij.database.dialects.mongo.translator.tree.expression.hard.IMongoHardExpr
import com.intellij.database.dialects.mongo.translator.tree.query.select.MongoSelectTargetWithAlias
import com.intellij.sql.psi.SqlElement

internal class MongoSelectTargetWithAliasBuilder(val o: SqlElement, val root: SqlElement) : IMongoBuilder {
  private var expr: IMongoHardExpr? = null
  private var alias: MongoIdentifier? = null

  /**
   * Both parts are required: a missing expression or a missing alias throws the exception made
   * from o and root, the expression being checked first.
   */
  override fun build() = MongoSelectTargetWithAlias(expr ?: throw createTranslationPSIStructureException(o, root),
                                                    alias ?: throw createTranslationPSIStructureException(o, root))

  fun expr(v: IMongoHardExpr): MongoSelectTargetWithAliasBuilder {
    expr = v
    return this
  }

  fun alias(v: MongoIdentifier): MongoSelectTargetWithAliasBuilder {
    alias = v
    return this
  }
}
