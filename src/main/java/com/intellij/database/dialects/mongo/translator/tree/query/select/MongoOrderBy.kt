package com.intellij.database.dialects.mongo.translator.tree.query.select

import com.intellij.database.dialects.mongo.translator.tree.expression.hard.IMongoHardExpr

/** The sort keys in their order: each expression, descending or not. */
class MongoOrderBy(val items: List<Pair<IMongoHardExpr, Boolean>>)
