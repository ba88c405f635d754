package com.intellij.database.dialects.sqlite.model;

import com.intellij.database.dialects.sqlite.model.properties.SqliteOnConflictAlgorithm;
import com.intellij.database.model.basic.BasicModConstraint;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.Nullable;

/** A constraint of an SQLite table with an ON CONFLICT clause: a key or a check. */
public interface SqliteConstraint2 extends BasicModConstraint {
  /**
   * The meta property id of the ON CONFLICT algorithm that the getter and setter below read and
   * write.
   */
  BasicMetaPropertyId<SqliteOnConflictAlgorithm> ON_CONFLICT = BasicMetaPropertyId.create("OnConflict");
  /**
   * Null when no algorithm is set.
   */
  @Nullable SqliteOnConflictAlgorithm getOnConflict();
  void setOnConflict(@Nullable SqliteOnConflictAlgorithm onConflict);
}
