/*
 * A schema directly under the MariaDB root that holds events, routines, tables and views, with an
 * optional collation of its own.
 */
package com.intellij.database.dialects.maria.model;

import com.intellij.database.dialects.mysqlbase.model.MysqlBaseSchema;
import com.intellij.database.model.families.ModNamingFamily;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface MariaSchema extends MysqlBaseSchema {
  @Nullable MariaCollation getCollation();
  @NotNull ModNamingFamily<? extends MariaEvent> getEvents();
  @Nullable MariaRoot getParent();
  @NotNull ModNamingFamily<? extends MariaRoutine> getRoutines();
  @NotNull ModNamingFamily<? extends MariaTable> getTables();
  @NotNull ModNamingFamily<? extends MariaView> getViews();
  /**
   * The root is the parent itself; no database element lies between schema and root.
   */
  default @Nullable MariaRoot getRoot() {
    return getParent();
  }
}
