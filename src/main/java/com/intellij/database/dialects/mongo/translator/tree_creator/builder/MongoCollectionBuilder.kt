/*
 * Builds an array literal. Elements are appended in the order they are translated, and build()
 * pairs them with the element's SQL text; an empty list is allowed.
 */
package com.intellij.database.dialects.mongo.translator.tree_creator.builder

import com.intellij.database.dialects.mongo.translator.tree.expression.function.IMongoArgument
import com.intellij.database.dialects.mongo.translator.tree.expression.literal.MongoCollection
import com.intellij.sql.psi.SqlElement

internal class MongoCollectionBuilder(val o: SqlElement, val root: SqlElement) : IMongoBuilder {
  private val elements = mutableListOf<IMongoArgument>()

  override fun build() = MongoCollection(elements, o.text)

  fun argument(v: IMongoArgument): MongoCollectionBuilder {
    elements.add(v)
    return this
  }
}
