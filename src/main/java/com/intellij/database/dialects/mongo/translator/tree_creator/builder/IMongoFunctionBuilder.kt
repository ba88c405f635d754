/*
 * Builder of a call node. Each setter returns the builder so that settings chain, and build()
 * makes the function once they are set.
 */
package com.intellij.database.dialects.mongo.translator.tree_creator.builder

import com.intellij.database.dialects.mongo.translator.tree.MongoIdentifier
import com.intellij.database.dialects.mongo.translator.tree.expression.function.IMongoArgumentList
import com.intellij.database.dialects.mongo.translator.tree.expression.function.IMongoFunction

interface IMongoFunctionBuilder : IMongoBuilder {
  override fun build(): IMongoFunction
  fun isAggregateCall(v: Boolean): IMongoFunctionBuilder
  /**
   * Whether the call was written with new, as in a constructed value.
   */
  fun withNew(v: Boolean): IMongoFunctionBuilder
  fun callableIdentifier(v: MongoIdentifier): IMongoFunctionBuilder
  fun argumentList(v: IMongoArgumentList): IMongoFunctionBuilder
}
