/*
 * Builds a MongoTableReference from an optional database identifier and a required table
 * identifier, each set by its own call.
 */
package com.intellij.database.dialects.mongo.translator.tree_creator.builder

import com.intellij.database.dialects.mongo.translator.MongoToDatabaseScriptTranslator.Companion.createTranslationPSIStructureException
import com.intellij.database.dialects.mongo.translator.tree.MongoIdentifier
import com.intellij.database.dialects.mongo.translator.tree.query.select.from.MongoTableReference
import com.intellij.sql.psi.SqlElement

internal class MongoTableReferenceBuilder(val o: SqlElement, val root: SqlElement) : IMongoBuilder {
  private var db: MongoIdentifier? = null
  private var table: MongoIdentifier? = null

  /**
   * With no dbIdentifier call the database part is passed as null; with no tableIdentifier call
   * build throws the exception made from o and root.
   */
  override fun build() = MongoTableReference(db, table ?: throw createTranslationPSIStructureException(o, root))

  fun dbIdentifier(v: MongoIdentifier): MongoTableReferenceBuilder {
    db = v
    return this
  }

  fun tableIdentifier(v: MongoIdentifier): MongoTableReferenceBuilder {
    table = v
    return this
  }
}
