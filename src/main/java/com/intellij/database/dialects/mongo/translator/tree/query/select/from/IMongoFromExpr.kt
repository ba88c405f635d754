package com.intellij.database.dialects.mongo.translator.tree.query.select.from

/** A source of rows in FROM: a collection, a derived table, an aliased source or a join. */
interface IMongoFromExpr
