package com.intellij.sql.dialects.mongo.js.psi.resolve.scopes;

import com.intellij.sql.dialects.mongo.js.psi.resolve.symbols.MongoJSCollection;
import com.intellij.sql.dialects.mongo.js.psi.resolve.symbols.MongoJSDatabase;

import java.util.Collection;

/** The databases and collections that a place of a script can name. */
public interface MongoJSScope {
  /** The databases of the name. */
  Collection<MongoJSDatabase> getDatabases(String name);

  /**
   * Every database the scope knows, of any name.
   */
  Collection<MongoJSDatabase> getDatabases();

  /** The databases that the shell's {@code db} stands for. */
  Collection<MongoJSDatabase> getCurrentDatabases();

  /** Collections of the database known beyond the database's own. */
  Collection<MongoJSCollection> getExtraCollections(MongoJSDatabase database);
}
