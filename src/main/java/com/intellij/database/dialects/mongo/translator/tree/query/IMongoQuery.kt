package com.intellij.database.dialects.mongo.translator.tree.query

/** A query that the translation runs. */
interface IMongoQuery
