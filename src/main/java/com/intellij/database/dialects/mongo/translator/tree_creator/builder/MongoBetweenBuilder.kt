/*
 * Collects the operands of a BETWEEN in the order they are added and, at build time, reads NOT
 * from the element's own children.
 */
package com.intellij.database.dialects.mongo.translator.tree_creator.builder

import com.intellij.database.dialects.mongo.translator.MongoToDatabaseScriptTranslator.Companion.createTranslationPSIStructureException
import com.intellij.database.dialects.mongo.translator.tree.expression.MongoBetween
import com.intellij.database.dialects.mongo.translator.tree.expression.hard.IMongoHardExpr
import com.intellij.sql.psi.SqlElement
import com.intellij.sql.psi.SqlExpression

/** BETWEEN: the tested expression, the low and the high bound; NOT stands among the element's words. */
internal class MongoBetweenBuilder(val o: SqlElement, val root: SqlElement) : IMongoBuilder {
  private val exprs = mutableListOf<IMongoHardExpr>()

  override fun build(): MongoBetween {
    // Exactly three operands are needed, in the order tested expression, low bound, high bound.
    // Any other count is a structure error.
    if (exprs.size != 3) throw createTranslationPSIStructureException(o, root)
    return MongoBetween(exprs[0], exprs[1], exprs[2], isNot(), o.text)
  }

  private fun isNot(): Boolean {
    var child = o.firstChild
    while (child != null) {
      // Only children that are not expressions are scanned, so a NOT inside an operand is not
      // counted. The text is split on whitespace, so NOT is found even in a child whose text holds
      // several words.
      if (child !is SqlExpression && child.text.uppercase().split(Regex("\\s+")).contains("NOT")) return true
      child = child.nextSibling
    }
    return false
  }

  fun expr(v: IMongoHardExpr): MongoBetweenBuilder {
    exprs.add(v)
    return this
  }
}
