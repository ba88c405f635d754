package com.intellij.database.dialects.mongo.translator.tree.expression.literal

import com.intellij.database.dialects.mongo.translator.tree.expression.function.IMongoArgument
import com.intellij.database.dialects.mongo.translator.tree.expression.hard.IMongoHardExpr

/** An array literal: its elements. */
class MongoCollection(val elements: List<IMongoArgument>, override val text: String) : IMongoHardExpr
