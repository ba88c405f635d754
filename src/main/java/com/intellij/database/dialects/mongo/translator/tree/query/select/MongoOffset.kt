package com.intellij.database.dialects.mongo.translator.tree.query.select

/** The number of rows to skip. */
class MongoOffset(val count: Long)
