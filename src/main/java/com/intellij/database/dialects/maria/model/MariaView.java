/*
 * A view of a MariaDB schema with its columns in a positioning family of MariaDB view columns.
 */
package com.intellij.database.dialects.maria.model;

import com.intellij.database.dialects.mysqlbase.model.MysqlBaseView;
import com.intellij.database.model.families.ModPositioningNamingFamily;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface MariaView extends MysqlBaseView {
  @NotNull ModPositioningNamingFamily<? extends MariaViewColumn> getColumns();
  @Nullable MariaSchema getParent();
  @Override
  default @Nullable MariaSchema getSchema() {
    return getParent();
  }
}
