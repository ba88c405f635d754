package com.intellij.database.dialects.mongo.translator.tree.expression

import com.intellij.database.dialects.mongo.translator.tree.MongoIdentifier
import com.intellij.database.dialects.mongo.translator.tree.expression.hard.IMongoHardExpr

/**
 * A field: {@code column} with the names that qualify it as written; {@code table} where the
 * qualifier was found to be a FROM source (a table or its alias).
 */
class MongoColumnReference(val table: MongoIdentifier?, val column: MongoIdentifier, override val text: String) : IMongoHardExpr
