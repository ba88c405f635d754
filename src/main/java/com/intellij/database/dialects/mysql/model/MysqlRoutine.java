/*
 * A MySQL routine with its arguments in a ModPositioningNamingFamily; getSchema is overridden by
 * default to return getParent, the schema holding the routine, which may be null.
 */
package com.intellij.database.dialects.mysql.model;

import com.intellij.database.dialects.mysqlbase.model.MysqlBaseRoutine;
import com.intellij.database.model.families.ModPositioningNamingFamily;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface MysqlRoutine extends MysqlBaseRoutine {
  @NotNull ModPositioningNamingFamily<? extends MysqlArgument> getArguments();
  @Nullable MysqlSchema getParent();
  @Override
  default @Nullable MysqlSchema getSchema() {
    return getParent();
  }
}
