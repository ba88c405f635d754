/*
 * Column of a materialized view; getMatView returns the parent, and the schema is declared
 * separately.
 */
package com.intellij.database.dialects.postgres.model;

import com.intellij.database.dialects.postgresbase.model.PgBaseLikeColumn;

import org.jetbrains.annotations.Nullable;

public interface PgMatViewColumn extends PgBaseLikeColumn {
  @Nullable PgMatView getParent();
  @Nullable PgSchema getSchema();
  default @Nullable PgMatView getMatView() {
    return getParent();
  }
}
