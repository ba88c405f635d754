package com.intellij.database.dialects.mongo.translator.tree.query.select.from

import com.intellij.database.dialects.mongo.translator.tree.MongoIdentifier

/** A collection, with its database where the reference names one. */
class MongoTableReference(val db: MongoIdentifier?, val table: MongoIdentifier) : IMongoFromExpr
