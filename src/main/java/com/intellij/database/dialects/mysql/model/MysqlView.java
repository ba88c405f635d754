/*
 * A MySQL view in a possibly null schema, with its columns in a ModPositioningNamingFamily;
 * getSchema is overridden by default to return getParent.
 */
package com.intellij.database.dialects.mysql.model;

import com.intellij.database.dialects.mysqlbase.model.MysqlBaseView;
import com.intellij.database.model.families.ModPositioningNamingFamily;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface MysqlView extends MysqlBaseView {
  @NotNull ModPositioningNamingFamily<? extends MysqlViewColumn> getColumns();
  @Nullable MysqlSchema getParent();
  @Override
  default @Nullable MysqlSchema getSchema() {
    return getParent();
  }
}
