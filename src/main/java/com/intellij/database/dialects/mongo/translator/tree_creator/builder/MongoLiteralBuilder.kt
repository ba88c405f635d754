/*
 * Holds a literal's text and its SQL type category, set in any order, and builds a MongoLiteral
 * from them; a part never set keeps its initial value.
 */
package com.intellij.database.dialects.mongo.translator.tree_creator.builder

import com.intellij.database.dialects.mongo.translator.tree.expression.literal.MongoLiteral
import com.intellij.sql.psi.SqlElement
import com.intellij.sql.psi.SqlType

internal class MongoLiteralBuilder(val o: SqlElement, val root: SqlElement) : IMongoBuilder {
  private var text: String = ""
  /**
   * Stays UNKNOWN unless category is called.
   */
  private var category: SqlType.Category = SqlType.Category.UNKNOWN

  override fun build() = MongoLiteral(text, category)

  fun text(v: String): MongoLiteralBuilder {
    text = v
    return this
  }

  fun category(v: SqlType.Category): MongoLiteralBuilder {
    category = v
    return this
  }
}
