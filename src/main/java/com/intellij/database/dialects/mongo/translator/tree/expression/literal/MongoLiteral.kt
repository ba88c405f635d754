package com.intellij.database.dialects.mongo.translator.tree.expression.literal

import com.intellij.database.dialects.mongo.translator.tree.expression.hard.IMongoHardExpr
import com.intellij.sql.psi.SqlType

/** A literal as SQL writes it, with its type's category. */
class MongoLiteral(override val text: String, val category: SqlType.Category) : IMongoHardExpr
