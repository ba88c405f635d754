package com.intellij.database.dialects.mongo.translator.tree

import com.intellij.database.dialects.mongo.translator.tree.query.IMongoQuery

/** The translation of one SQL statement: its query. */
class MongoRoot(val query: IMongoQuery)
