/*
 * The HAVING condition of a grouped SELECT, held as one expression.
 */
package com.intellij.database.dialects.mongo.translator.tree.query.select

import com.intellij.database.dialects.mongo.translator.tree.expression.hard.IMongoHardExpr

class MongoHaving(val expr: IMongoHardExpr)
