/*
 * A select target written with an alias: the expression computed and the name its result is given.
 */
package com.intellij.database.dialects.mongo.translator.tree.query.select

import com.intellij.database.dialects.mongo.translator.tree.MongoIdentifier
import com.intellij.database.dialects.mongo.translator.tree.expression.hard.IMongoHardExpr

class MongoSelectTargetWithAlias(val expr: IMongoHardExpr, val alias: MongoIdentifier) : IMongoSelectTarget
