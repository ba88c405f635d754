/*
 * Builds a function's named argument from a name and a value expression, set in any order; both
 * must be set before build, which otherwise throws the exception made from o and root, the name
 * checked first.
 */
package com.intellij.database.dialects.mongo.translator.tree_creator.builder

import com.intellij.database.dialects.mongo.translator.MongoToDatabaseScriptTranslator.Companion.createTranslationPSIStructureException
import com.intellij.database.dialects.mongo.translator.tree.MongoIdentifier
import com.intellij.database.dialects.mongo.translator.tree.expression.function.MongoNamedArgument
import com.intellij.database.dialects.mongo.translator.tree.expression.hard.IMongoHardExpr
import com.intellij.sql.psi.SqlElement

internal class MongoNamedArgumentBuilder(val o: SqlElement, val root: SqlElement) : IMongoBuilder {
  private var identifier: MongoIdentifier? = null
  private var expr: IMongoHardExpr? = null

  override fun build() = MongoNamedArgument(identifier ?: throw createTranslationPSIStructureException(o, root),
                                            expr ?: throw createTranslationPSIStructureException(o, root))

  /**
   * Reports whether identifier has been called yet, so a caller can tell before build whether the
   * name part is present.
   */
  fun haveIdentifier() = identifier != null

  fun identifier(v: MongoIdentifier): MongoNamedArgumentBuilder {
    // A later call replaces an earlier name.
    identifier = v
    return this
  }

  fun expr(v: IMongoHardExpr): MongoNamedArgumentBuilder {
    expr = v
    return this
  }
}
