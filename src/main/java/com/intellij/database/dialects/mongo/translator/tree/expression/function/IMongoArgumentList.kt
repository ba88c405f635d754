package com.intellij.database.dialects.mongo.translator.tree.expression.function

/** The arguments of a call, in order. */
interface IMongoArgumentList {
  /**
   * Empty for a call with no arguments; named arguments keep their place.
   */
  val arguments: List<IMongoArgument>
}
