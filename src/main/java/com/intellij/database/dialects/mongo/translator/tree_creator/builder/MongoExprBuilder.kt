/*
 * Collects an operator expression's words and operands separately, as they are met, and build()
 * joins the words into one operator string.
 */
package com.intellij.database.dialects.mongo.translator.tree_creator.builder

import com.intellij.database.dialects.mongo.translator.MongoToDatabaseScriptTranslator.Companion.createTranslationPSIStructureException
import com.intellij.database.dialects.mongo.translator.tree.expression.MongoOperatorExpr
import com.intellij.database.dialects.mongo.translator.tree.expression.hard.IMongoHardExpr
import com.intellij.sql.psi.SqlElement

/** An operator expression: its operator words in the order met and its operands. */
internal class MongoExprBuilder(val o: SqlElement, val root: SqlElement) : IMongoBuilder {
  private val opTokens = mutableListOf<String>()
  private val exprs = mutableListOf<IMongoHardExpr>()

  override fun build(): IMongoHardExpr {
    if (opTokens.isEmpty() || exprs.isEmpty()) throw createTranslationPSIStructureException(o, root)
    // Both lists must be non-empty. The words are joined with single spaces, so NOT then IN
    // becomes "NOT IN". The operand count is not checked against the operator.
    return MongoOperatorExpr(opTokens.joinToString(" "), exprs, o.text)
  }

  fun opToken(v: String): MongoExprBuilder {
    opTokens.add(v)
    return this
  }

  fun expr(v: IMongoHardExpr): MongoExprBuilder {
    exprs.add(v)
    return this
  }
}
