/*
 * The ON condition of a join, held as one expression.
 */
package com.intellij.database.dialects.mongo.translator.tree.query.select.from

import com.intellij.database.dialects.mongo.translator.tree.expression.hard.IMongoHardExpr

class MongoJoinCondition(val expr: IMongoHardExpr)
