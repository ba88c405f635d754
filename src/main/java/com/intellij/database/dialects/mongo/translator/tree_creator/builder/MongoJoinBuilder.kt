/*
 * Accumulates a join's keyword tokens, its sources and an optional ON condition, in any order of
 * calls, and builds a MongoJoin from them. The tokens are joined with single spaces in the order
 * added, so opToken("LEFT") then opToken("JOIN") gives "LEFT JOIN".
 */
package com.intellij.database.dialects.mongo.translator.tree_creator.builder

import com.intellij.database.dialects.mongo.translator.MongoToDatabaseScriptTranslator.Companion.createTranslationPSIStructureException
import com.intellij.database.dialects.mongo.translator.tree.query.select.from.IMongoFromExpr
import com.intellij.database.dialects.mongo.translator.tree.query.select.from.MongoJoin
import com.intellij.database.dialects.mongo.translator.tree.query.select.from.MongoJoinCondition
import com.intellij.sql.psi.SqlElement

/** A join: its words (LEFT, OUTER, JOIN …), the left and the right source, and its ON condition. */
internal class MongoJoinBuilder(val o: SqlElement, val root: SqlElement) : IMongoBuilder {
  private val opTokens = mutableListOf<String>()
  private val sources = mutableListOf<IMongoFromExpr>()
  /**
   * Stays null when no condition call came, and build then passes null on as the join's condition.
   */
  private var condition: MongoJoinCondition? = null

  override fun build(): MongoJoin {
    // Exactly two sources are required: one, three or none throw, and the first added becomes the
    // left source.
    if (sources.size != 2) throw createTranslationPSIStructureException(o, root)
    return MongoJoin(opTokens.joinToString(" "), sources[0], sources[1], condition)
  }

  fun opToken(v: String): MongoJoinBuilder {
    opTokens.add(v)
    return this
  }

  fun fromExpr(v: IMongoFromExpr): MongoJoinBuilder {
    sources.add(v)
    return this
  }

  fun condition(v: MongoJoinCondition): MongoJoinBuilder {
    condition = v
    return this
  }
}
