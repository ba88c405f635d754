package com.intellij.database.dialects.mongo.translator.tree.query.select

import com.intellij.database.dialects.mongo.translator.tree.expression.hard.IMongoHardExpr

/** The grouping expressions in their order. */
class MongoGroupBy(val exprs: List<IMongoHardExpr>)
