/*
 * Collects a column reference. The column identifier is required and the table identifier
 * optional, and build() makes a MongoColumnReference with the element's text.
 */
package com.intellij.database.dialects.mongo.translator.tree_creator.builder

import com.intellij.database.dialects.mongo.translator.MongoToDatabaseScriptTranslator.Companion.createTranslationPSIStructureException
import com.intellij.database.dialects.mongo.translator.tree.MongoIdentifier
import com.intellij.database.dialects.mongo.translator.tree.expression.MongoColumnReference
import com.intellij.sql.psi.SqlElement

internal class MongoColumnReferenceBuilder(val o: SqlElement, val root: SqlElement) : IMongoBuilder {
  /**
   * Stays null unless tableIdentifier is called, and build() then passes null on.
   */
  private var table: MongoIdentifier? = null
  private var column: MongoIdentifier? = null

  /**
   * If no column was set, build() throws the structure exception for o within root.
   */
  override fun build() = MongoColumnReference(table, column ?: throw createTranslationPSIStructureException(o, root), o.text)

  fun tableIdentifier(v: MongoIdentifier): MongoColumnReferenceBuilder {
    table = v
    return this
  }

  fun columnIdentifier(v: MongoIdentifier): MongoColumnReferenceBuilder {
    column = v
    return this
  }
}
