/*
 * Collects the GROUP BY expressions in the order they are added and wraps them in a MongoGroupBy
 * when build is called.
 */
package com.intellij.database.dialects.mongo.translator.tree_creator.builder

import com.intellij.database.dialects.mongo.translator.tree.expression.hard.IMongoHardExpr
import com.intellij.database.dialects.mongo.translator.tree.query.select.MongoGroupBy
import com.intellij.sql.psi.SqlElement
import com.intellij.sql.psi.SqlGroupByClause

internal class MongoGroupByBuilder(val o: SqlGroupByClause, val root: SqlElement) : IMongoGroupByBuilder {
  /**
   * Keeps insertion order and allows duplicates; build passes this same list on to MongoGroupBy.
   */
  private val exprs: MutableList<IMongoHardExpr> = mutableListOf()

  override fun build() = MongoGroupBy(exprs)

  override fun expr(v: IMongoHardExpr) : MongoGroupByBuilder {
    exprs.add(v)
    return this
  }
}
