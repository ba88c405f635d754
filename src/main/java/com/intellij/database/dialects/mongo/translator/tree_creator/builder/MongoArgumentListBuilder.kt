/*
 * Gathers a call's arguments one at a time and chooses the list type at build time, by whether
 * every argument is a literal.
 */
package com.intellij.database.dialects.mongo.translator.tree_creator.builder

import com.intellij.database.dialects.mongo.translator.tree.expression.function.IMongoArgument
import com.intellij.database.dialects.mongo.translator.tree.expression.function.IMongoArgumentList
import com.intellij.database.dialects.mongo.translator.tree.expression.function.MongoArgumentList
import com.intellij.database.dialects.mongo.translator.tree.expression.literal.MongoConstructorArgumentList
import com.intellij.database.dialects.mongo.translator.tree.expression.literal.MongoLiteral
import com.intellij.sql.psi.SqlElement

/** A call's arguments; arguments that are all literals make the list that a value constructor takes. */
internal class MongoArgumentListBuilder(val o: SqlElement, val root: SqlElement) : IMongoBuilder {
  private val arguments = mutableListOf<IMongoArgument>()

  /**
   * For example, ('abc', 1) gives a MongoConstructorArgumentList and ('abc', x) gives a plain
   * MongoArgumentList. With no arguments all() is true, so an empty call also gets the constructor
   * list.
   */
  override fun build(): IMongoArgumentList =
    if (arguments.all { it is MongoLiteral }) MongoConstructorArgumentList(arguments.map { it as MongoLiteral })
    else MongoArgumentList(arguments)

  fun argument(v: IMongoArgument): MongoArgumentListBuilder {
    arguments.add(v)
    return this
  }
}
