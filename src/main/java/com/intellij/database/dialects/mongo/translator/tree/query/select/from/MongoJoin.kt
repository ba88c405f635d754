package com.intellij.database.dialects.mongo.translator.tree.query.select.from

/** Two sources joined: {@code kind} is the join's words in upper case ("JOIN", "LEFT OUTER JOIN" …). */
class MongoJoin(val kind: String, val left: IMongoFromExpr, val right: IMongoFromExpr, val condition: MongoJoinCondition?) : IMongoFromExpr
