/*
 * Builds ORDER BY items as pairs of expression and descending flag: expr appends an item as
 * ascending, and an order call that follows sets the direction of the latest item.
 */
package com.intellij.database.dialects.mongo.translator.tree_creator.builder

import com.intellij.database.dialects.mongo.translator.MongoToDatabaseScriptTranslator.Companion.createTranslationPSIStructureException
import com.intellij.database.dialects.mongo.translator.tree.expression.hard.IMongoHardExpr
import com.intellij.database.dialects.mongo.translator.tree.query.select.MongoOrderBy
import com.intellij.sql.psi.SqlElement

/** ORDER BY: each expression, then maybe its ASC or DESC. */
internal class MongoOrderBySequenceBuilder(val o: SqlElement, val root: SqlElement) : IMongoBuilder {
  private val items = mutableListOf<Pair<IMongoHardExpr, Boolean>>()

  override fun build() = MongoOrderBy(items)

  fun expr(v: IMongoHardExpr): MongoOrderBySequenceBuilder {
    items.add(v to false)
    return this
  }

  fun order(v: String): MongoOrderBySequenceBuilder {
    // A direction word before any expression has no item to belong to, so it throws.
    if (items.isEmpty()) throw createTranslationPSIStructureException(o, root)
    // Only the exact text "DESC" sets true; "ASC", or any other text such as lowercase "desc",
    // sets false, and earlier items stay untouched.
    items[items.size - 1] = items.last().first to (v == "DESC")
    return this
  }
}
