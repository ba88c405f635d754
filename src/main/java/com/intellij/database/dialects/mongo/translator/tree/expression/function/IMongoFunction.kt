package com.intellij.database.dialects.mongo.translator.tree.expression.function

import com.intellij.database.dialects.mongo.translator.tree.expression.hard.IMongoHardExpr

/** A call: of an expression operator, an accumulator or a value constructor. */
interface IMongoFunction : IMongoHardExpr
