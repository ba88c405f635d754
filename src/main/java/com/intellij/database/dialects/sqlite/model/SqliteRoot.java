package com.intellij.database.dialects.sqlite.model;

import com.intellij.database.model.basic.BasicModDatabase;
import com.intellij.database.model.basic.BasicSingleDatabaseRoot;
import com.intellij.database.model.basic.BasicModIntrospectableArea;
import com.intellij.database.model.basic.BasicModRoot;
import com.intellij.database.model.families.ModNamingFamily;

import org.jetbrains.annotations.NotNull;

/** The root of an SQLite model: the database, holding schemas (main, temp, attached ones), collations, modules and routines. */
public interface SqliteRoot extends BasicModRoot, BasicModDatabase, BasicSingleDatabaseRoot, BasicModIntrospectableArea {
  /**
   * Collations, modules and routines belong to the whole database, not to a schema, because SQLite
   * keeps them per connection.
   */
  @NotNull ModNamingFamily<? extends SqliteCollation> getCollations();
  @NotNull ModNamingFamily<? extends SqliteModule> getModules();
  @NotNull ModNamingFamily<? extends SqliteRoutine> getRoutines();
  @NotNull ModNamingFamily<? extends SqliteSchema> getSchemas();
}
