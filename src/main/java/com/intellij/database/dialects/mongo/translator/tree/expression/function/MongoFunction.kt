package com.intellij.database.dialects.mongo.translator.tree.expression.function

import com.intellij.database.dialects.mongo.translator.tree.MongoIdentifier
import com.intellij.database.dialects.mongo.translator.tree.expression.MongoFunctionOperator

/** A call of an expression operator or, where {@code isAggregateCall}, of a group accumulator. */
class MongoFunction(val isAggregateCall: Boolean,
                    val operator: MongoFunctionOperator,
                    val identifier: MongoIdentifier,
                    val argumentList: IMongoArgumentList,
                    override val text: String) : IMongoFunction
