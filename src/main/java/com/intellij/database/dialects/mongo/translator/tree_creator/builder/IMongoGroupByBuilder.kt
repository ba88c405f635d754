/*
 * Builder of GROUP BY. expr is called once for each grouping expression and returns the builder
 * for chaining; build() makes the MongoGroupBy.
 */
package com.intellij.database.dialects.mongo.translator.tree_creator.builder

import com.intellij.database.dialects.mongo.translator.tree.expression.hard.IMongoHardExpr
import com.intellij.database.dialects.mongo.translator.tree.query.select.MongoGroupBy

interface IMongoGroupByBuilder : IMongoBuilder {
  override fun build(): MongoGroupBy
  fun expr(v: IMongoHardExpr): IMongoGroupByBuilder
}
