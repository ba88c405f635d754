/*
 * Wraps the statement's single translated query in a MongoRoot: query is called once, then build.
 */
package com.intellij.database.dialects.mongo.translator.tree_creator.builder

import com.intellij.database.dialects.mongo.translator.MongoToDatabaseScriptTranslator.Companion.createTranslationPSIStructureException
import com.intellij.database.dialects.mongo.translator.tree.MongoRoot
import com.intellij.database.dialects.mongo.translator.tree.query.IMongoQuery
import com.intellij.sql.psi.SqlElement

/** The statement: its one query. */
internal class MongoRootBuilder(val o: SqlElement, val root: SqlElement) : IMongoBuilder {
  private var query: IMongoQuery? = null

  override fun build() = MongoRoot(query ?: throw createTranslationPSIStructureException(o, root))

  fun query(v: IMongoQuery): MongoRootBuilder {
    // A second query throws rather than replacing the first, and build with none throws too, both
    // with the exception made from o and root.
    if (query != null) throw createTranslationPSIStructureException(o, root)
    query = v
    return this
  }
}
