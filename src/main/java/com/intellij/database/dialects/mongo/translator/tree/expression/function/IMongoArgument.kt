package com.intellij.database.dialects.mongo.translator.tree.expression.function

/** An argument of a call: an expression or a named argument. */
interface IMongoArgument
