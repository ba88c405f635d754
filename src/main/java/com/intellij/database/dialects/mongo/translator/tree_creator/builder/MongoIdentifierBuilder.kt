/*
 * Holds a name set through name and builds a MongoIdentifier from it.
 */
package com.intellij.database.dialects.mongo.translator.tree_creator.builder

import com.intellij.database.dialects.mongo.translator.tree.MongoIdentifier
import com.intellij.sql.psi.SqlElement
import com.intellij.sql.psi.SqlNameElement

internal class MongoIdentifierBuilder(val o: SqlNameElement, val root: SqlElement) : IMongoBuilder {
  /**
   * This builder makes no check of its own: without a name call, build uses this initial value.
   */
  private var name: String = ""

  override fun build() = MongoIdentifier(name)

  fun name(v: String): MongoIdentifierBuilder {
    name = v
    return this
  }
}
