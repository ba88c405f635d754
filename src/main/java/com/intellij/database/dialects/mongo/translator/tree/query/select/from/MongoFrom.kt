/*
 * The FROM clause of a SELECT: its one source of rows.
 */
package com.intellij.database.dialects.mongo.translator.tree.query.select.from

class MongoFrom(val expr: IMongoFromExpr)
