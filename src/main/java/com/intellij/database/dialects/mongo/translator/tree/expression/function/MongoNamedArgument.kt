package com.intellij.database.dialects.mongo.translator.tree.expression.function

import com.intellij.database.dialects.mongo.translator.tree.MongoIdentifier
import com.intellij.database.dialects.mongo.translator.tree.expression.hard.IMongoHardExpr

/** {@code name => value}: an argument given by the parameter's name. */
class MongoNamedArgument(val identifier: MongoIdentifier, val expr: IMongoHardExpr) : IMongoArgument
