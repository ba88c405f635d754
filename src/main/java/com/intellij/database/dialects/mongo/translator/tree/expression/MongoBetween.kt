package com.intellij.database.dialects.mongo.translator.tree.expression

import com.intellij.database.dialects.mongo.translator.tree.expression.hard.IMongoHardExpr

/** {@code expr [NOT] BETWEEN low AND high}. */
class MongoBetween(val expr: IMongoHardExpr, val low: IMongoHardExpr, val high: IMongoHardExpr, val not: Boolean,
                   override val text: String) : IMongoHardExpr
