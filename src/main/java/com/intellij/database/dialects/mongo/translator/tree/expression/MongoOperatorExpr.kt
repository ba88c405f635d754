package com.intellij.database.dialects.mongo.translator.tree.expression

import com.intellij.database.dialects.mongo.translator.tree.expression.hard.IMongoHardExpr

/**
 * Operands joined by an SQL operator: {@code operator} is its words in upper case, one space
 * apart ("AND", "NOT IN", "IS NOT", "-"); one operand for a prefix operator.
 */
class MongoOperatorExpr(val operator: String, val operands: List<IMongoHardExpr>, override val text: String) : IMongoHardExpr
