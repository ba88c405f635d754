/*
 * Provides a scope in which nothing can be found: every database lookup, by name or not, and every
 * collection query returns an empty list whatever the input.
 */
package com.intellij.sql.dialects.mongo.js.psi.resolve.scopes

import com.intellij.sql.dialects.mongo.js.psi.resolve.symbols.MongoJSCollection
import com.intellij.sql.dialects.mongo.js.psi.resolve.symbols.MongoJSDatabase

object MongoJSEmptyScope : MongoJSScope {
  override fun getDatabases(name: String): Collection<MongoJSDatabase> = emptyList()
  override fun getDatabases(): Collection<MongoJSDatabase> = emptyList()
  override fun getCurrentDatabases(): Collection<MongoJSDatabase> = emptyList()
  override fun getExtraCollections(database: MongoJSDatabase): Collection<MongoJSCollection> = emptyList()
}
