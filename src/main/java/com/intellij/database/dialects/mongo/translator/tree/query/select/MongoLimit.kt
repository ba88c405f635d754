package com.intellij.database.dialects.mongo.translator.tree.query.select

/** The number of rows to return at most. */
class MongoLimit(val count: Long)
