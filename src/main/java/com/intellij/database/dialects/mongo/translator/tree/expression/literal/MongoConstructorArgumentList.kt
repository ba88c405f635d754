package com.intellij.database.dialects.mongo.translator.tree.expression.literal

import com.intellij.database.dialects.mongo.translator.tree.expression.function.IMongoArgumentList

/** Arguments that are all literals, as a value constructor takes them. */
class MongoConstructorArgumentList(override val arguments: List<MongoLiteral>) : IMongoArgumentList
