/*
 * A FROM source, such as a collection, derived table or join, with the alias that names it.
 */
package com.intellij.database.dialects.mongo.translator.tree.query.select.from

import com.intellij.database.dialects.mongo.translator.tree.MongoIdentifier

class MongoAliasedFromExpr(val expr: IMongoFromExpr, val alias: MongoIdentifier) : IMongoFromExpr
