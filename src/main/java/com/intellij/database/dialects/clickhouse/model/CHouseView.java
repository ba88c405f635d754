/*
 * A plain ClickHouse view under a database, with positioned columns and families of checks, keys,
 * foreign keys and indices; unlike the materialized view it holds no engine. getSchema returns the
 * parent database. The script helper creates it from its source text, and when its definition
 * changes it is replaced through `create or replace`.
 */
package com.intellij.database.dialects.clickhouse.model;

import com.intellij.database.model.basic.BasicModCheck;
import com.intellij.database.model.basic.BasicModForeignKey;
import com.intellij.database.model.basic.BasicModIndex;
import com.intellij.database.model.basic.BasicModKey;
import com.intellij.database.model.basic.BasicModView;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CHouseView extends BasicModView {
  @NotNull ModNamingFamily<? extends BasicModCheck> getChecks();
  @NotNull ModPositioningNamingFamily<? extends CHouseViewColumn> getColumns();
  @NotNull ModNamingFamily<? extends BasicModForeignKey> getForeignKeys();
  @NotNull ModFamily<? extends BasicModIndex> getIndices();
  @NotNull ModNamingFamily<? extends BasicModKey> getKeys();
  @Nullable CHouseSchema getParent();
  @Override
  default @Nullable CHouseSchema getSchema() {
    return getParent();
  }
}
