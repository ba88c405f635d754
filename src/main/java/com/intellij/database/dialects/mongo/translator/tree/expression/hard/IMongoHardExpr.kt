package com.intellij.database.dialects.mongo.translator.tree.expression.hard

import com.intellij.database.dialects.mongo.translator.tree.expression.function.IMongoArgument
import com.intellij.database.dialects.mongo.translator.tree.query.select.IMongoSelectTarget

/** An expression that computes a value; it may stand as an argument or as a select target. */
interface IMongoHardExpr : IMongoArgument, IMongoSelectTarget {
  /** The SQL text it was made of. */
  val text: String
}
