/*
 * A routine of a MariaDB schema with its arguments in a positioning family.
 */
package com.intellij.database.dialects.maria.model;

import com.intellij.database.dialects.mysqlbase.model.MysqlBaseRoutine;
import com.intellij.database.model.families.ModPositioningNamingFamily;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface MariaRoutine extends MysqlBaseRoutine {
  @NotNull ModPositioningNamingFamily<? extends MariaArgument> getArguments();
  /**
   * Unlike the other parents here, this one is declared not null, though getSchema keeps the
   * Nullable type it overrides.
   */
  @NotNull MariaSchema getParent();
  @Override
  default @Nullable MariaSchema getSchema() {
    return getParent();
  }
}
