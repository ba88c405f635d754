/*
 * A ClickHouse database in the schema role. It sits under the root and holds named families of
 * tables, views and materialized views; getRoot returns the parent.
 */
package com.intellij.database.dialects.clickhouse.model;

import com.intellij.database.model.basic.BasicModSchema;
import com.intellij.database.model.families.ModNamingFamily;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CHouseSchema extends BasicModSchema {
  @NotNull ModNamingFamily<? extends CHouseMatView> getMatViews();
  @Nullable CHouseRoot getParent();
  @NotNull ModNamingFamily<? extends CHouseTable> getTables();
  @NotNull ModNamingFamily<? extends CHouseView> getViews();
  default @Nullable CHouseRoot getRoot() {
    return getParent();
  }
}
