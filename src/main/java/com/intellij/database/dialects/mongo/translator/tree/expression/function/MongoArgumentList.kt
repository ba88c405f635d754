/*
 * Plain list of a call's arguments, kept in the order given.
 */
package com.intellij.database.dialects.mongo.translator.tree.expression.function

class MongoArgumentList(override val arguments: List<IMongoArgument>) : IMongoArgumentList
