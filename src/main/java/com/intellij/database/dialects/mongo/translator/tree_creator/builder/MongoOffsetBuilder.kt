/*
 * Turns an OFFSET clause into a MongoOffset that holds the number of rows to skip as a Long, taken
 * from the literal when one was set, else from the clause's own child tokens.
 */
package com.intellij.database.dialects.mongo.translator.tree_creator.builder

import com.intellij.database.dialects.mongo.translator.MongoToDatabaseScriptTranslator.Companion.createTranslationPSIStructureException
import com.intellij.database.dialects.mongo.translator.tree.expression.literal.MongoLiteral
import com.intellij.database.dialects.mongo.translator.tree.query.select.MongoOffset
import com.intellij.sql.psi.SqlElement

/** The row count: its literal, or the number token that the clause holds plainly (FETCH FIRST n ROWS). */
internal class MongoOffsetBuilder(val o: SqlElement, val root: SqlElement) : IMongoBuilder {
  private var literal: MongoLiteral? = null

  override fun build(): MongoOffset {
    // Without a literal, walks o's children from the first one through nextSibling and keeps the
    // first whose whole text is one or more digits.
    val text = literal?.text ?: generateSequence(o.firstChild) { it.nextSibling }.map { it.text }.firstOrNull { it.matches(Regex("\\d+")) }
    // No count found, a literal text that is not a whole number, or a value beyond Long's range
    // makes toLongOrNull give null, and build throws.
    return MongoOffset(text?.toLongOrNull() ?: throw createTranslationPSIStructureException(o, root))
  }

  fun literal(v: MongoLiteral): MongoOffsetBuilder {
    literal = v
    return this
  }
}
