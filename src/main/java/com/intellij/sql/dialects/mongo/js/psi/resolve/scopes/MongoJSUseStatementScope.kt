/*
 * Layers the database named by a use statement over a parent scope: it becomes the only current
 * database, while other lookups defer to the parent.
 */
package com.intellij.sql.dialects.mongo.js.psi.resolve.scopes

import com.intellij.psi.PsiElement
import com.intellij.sql.dialects.mongo.js.psi.resolve.symbols.MongoJSCollection
import com.intellij.sql.dialects.mongo.js.psi.resolve.symbols.MongoJSDatabase

class MongoJSUseStatementScope(private val parentScope: MongoJSScope, name: String, psi: PsiElement) : MongoJSScope {
  private val dbSymbol = MongoJSDatabase(name, psi)
  val source get() = dbSymbol.source

  override fun getDatabases(name: String): Collection<MongoJSDatabase> {
    val parentDatabases = parentScope.getDatabases(name)

    // The statement's own database is returned only when the parent has none with that name.
    return if (parentDatabases.isEmpty() && dbSymbol.name == name) {
      listOf(dbSymbol)
    } else {
      parentDatabases
    }
  }

  override fun getDatabases(): Collection<MongoJSDatabase> {
    val parentDatabases = parentScope.getDatabases()

    // Appended even when the parent already holds a database of the same name.
    return parentDatabases + dbSymbol
  }

  override fun getCurrentDatabases() = listOf(dbSymbol)

  override fun getExtraCollections(database: MongoJSDatabase) = parentScope.getExtraCollections(database)
}
