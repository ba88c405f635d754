package com.intellij.database.dialects.mongo.translator.tree.expression.literal

import com.intellij.database.dialects.mongo.translator.tree.MongoIdentifier
import com.intellij.database.dialects.mongo.translator.tree.expression.MongoConstructorOperator
import com.intellij.database.dialects.mongo.translator.tree.expression.function.IMongoFunction

/** A value made by a shell constructor: {@code ObjectId('…')}, {@code new Date('…')}. */
class MongoLiteralConstructed(val withNew: Boolean,
                              val operator: MongoConstructorOperator,
                              val identifier: MongoIdentifier,
                              val argumentList: MongoConstructorArgumentList,
                              override val text: String) : IMongoFunction
