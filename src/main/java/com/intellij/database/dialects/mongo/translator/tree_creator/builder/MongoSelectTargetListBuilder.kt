/*
 * Collects a select list's option words and its targets, each kept in the order added, and builds
 * a MongoSelectTargetList from the two lists.
 */
package com.intellij.database.dialects.mongo.translator.tree_creator.builder

import com.intellij.database.dialects.mongo.translator.tree.query.select.IMongoSelectTarget
import com.intellij.database.dialects.mongo.translator.tree.query.select.MongoSelectTargetList
import com.intellij.sql.psi.SqlElement

internal class MongoSelectTargetListBuilder(val o: SqlElement, val root: SqlElement) : IMongoBuilder {
  private val options = mutableListOf<String>()
  private val targets = mutableListOf<IMongoSelectTarget>()

  /**
   * Makes no check of its own: with no targets added, an empty list is passed.
   */
  override fun build() = MongoSelectTargetList(options, targets)

  fun option(v: String): MongoSelectTargetListBuilder {
    options.add(v)
    return this
  }

  fun selectTarget(v: IMongoSelectTarget): MongoSelectTargetListBuilder {
    targets.add(v)
    return this
  }
}
