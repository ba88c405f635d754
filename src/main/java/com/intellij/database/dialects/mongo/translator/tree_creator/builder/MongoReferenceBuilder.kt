/*
 * Builds a MongoIdentifier for a possibly qualified reference: identifier gives the name,
 * referenceIdentifier the qualifier, and build takes the name and attaches the qualifier, which
 * stays null when none was set.
 */
package com.intellij.database.dialects.mongo.translator.tree_creator.builder

import com.intellij.database.dialects.mongo.translator.MongoToDatabaseScriptTranslator.Companion.createTranslationPSIStructureException
import com.intellij.database.dialects.mongo.translator.tree.MongoIdentifier
import com.intellij.sql.psi.SqlElement

/** One level of a dotted reference: its name and, where written, its qualifier's. */
internal class MongoReferenceBuilder(val o: SqlElement, val root: SqlElement) : IMongoBuilder {
  private var identifier: MongoIdentifier? = null
  private var qualifier: MongoIdentifier? = null

  /**
   * Only the name string of the identifier is kept; without an identifier call, build throws.
   */
  override fun build() = MongoIdentifier((identifier ?: throw createTranslationPSIStructureException(o, root)).name, qualifier)

  fun identifier(v: MongoIdentifier): MongoReferenceBuilder {
    identifier = v
    return this
  }

  fun referenceIdentifier(v: MongoIdentifier): MongoReferenceBuilder {
    qualifier = v
    return this
  }
}
