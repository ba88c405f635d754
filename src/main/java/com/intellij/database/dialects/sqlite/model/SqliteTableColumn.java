/*
 * Declares a column of an SQLite table that adds a collation, an ON CONFLICT algorithm for NOT
 * NULL, and a generated column kind.
 */
package com.intellij.database.dialects.sqlite.model;

import com.intellij.database.dialects.sqlite.model.properties.SqliteGeneratedColumnKind;
import com.intellij.database.dialects.sqlite.model.properties.SqliteOnConflictAlgorithm;
import com.intellij.database.model.basic.BasicModTableColumn;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SqliteTableColumn extends SqliteLikeColumn, BasicModTableColumn {
  BasicMetaPropertyId<SqliteOnConflictAlgorithm> ON_NULL_CONFLICT = BasicMetaPropertyId.create("OnNullConflict");
  BasicMetaPropertyId<SqliteGeneratedColumnKind> GENERATED_KIND = BasicMetaPropertyId.create("GeneratedKind");
  BasicMetaPropertyId<String> COLLATION = BasicMetaPropertyId.create("Collation");
  @Nullable String getCollation();
  void setCollation(String collation);
  /**
   * Declared not null, unlike the collation and the null conflict algorithm.
   */
  @NotNull SqliteGeneratedColumnKind getGeneratedKind();
  void setGeneratedKind(SqliteGeneratedColumnKind generatedKind);
  @Nullable SqliteOnConflictAlgorithm getOnNullConflict();
  void setOnNullConflict(SqliteOnConflictAlgorithm onNullConflict);
  @Nullable SqliteTable getParent();
  default @Nullable SqliteTable getTable() {
    return getParent();
  }
}
