package com.intellij.database.dialects.mongo.translator.tree.query.select

import com.intellij.database.dialects.mongo.translator.tree.expression.function.IMongoFunction
import com.intellij.database.dialects.mongo.translator.tree.query.IMongoQuery
import com.intellij.database.dialects.mongo.translator.tree.query.select.from.IMongoFromExpr
import com.intellij.database.dialects.mongo.translator.tree.query.select.from.MongoFrom

/** A SELECT: a query of its own or, aliased in FROM, a derived table. */
class MongoSelect(val selectTargetList: MongoSelectTargetList,
                  val from: MongoFrom?,
                  val where: MongoWhere?,
                  val groupBy: MongoGroupBy?,
                  val having: MongoHaving?,
                  val orderBy: MongoOrderBy?,
                  val limit: MongoLimit?,
                  val offset: MongoOffset?,
                  val aggregationCalls: List<IMongoFunction>,
                  val text: String) : IMongoQuery, IMongoFromExpr
