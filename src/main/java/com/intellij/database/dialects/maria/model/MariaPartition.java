/*
 * A partition of a MariaDB table that holds its subpartitions in a positioning family.
 */
package com.intellij.database.dialects.maria.model;

import com.intellij.database.dialects.mysqlbase.model.MysqlBasePartition;
import com.intellij.database.model.families.ModPositioningNamingFamily;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface MariaPartition extends MysqlBasePartition {
  @Nullable MariaTable getParent();
  @NotNull ModPositioningNamingFamily<? extends MariaSubpartition> getSubpartitions();
  default @Nullable MariaTable getTable() {
    return getParent();
  }
  /**
   * The schema is only declared here, not derived, because a partition's parent is a table rather
   * than a schema.
   */
  @Override @Nullable MariaSchema getSchema();
}
