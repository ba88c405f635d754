/*
 * Shares a parent schema and a positioned, named column family between tables and views, which
 * MysqlBaseTable and MysqlBaseView narrow to their own column types.
 */
package com.intellij.database.dialects.mysqlbase.model;

import com.intellij.database.model.basic.BasicModTableOrView;
import com.intellij.database.model.families.ModPositioningNamingFamily;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** A MySQL or MariaDB table or view. */
public interface MysqlBaseLikeTable extends BasicModTableOrView {
  @NotNull ModPositioningNamingFamily<? extends MysqlBaseLikeColumn> getColumns();
  @Nullable MysqlBaseSchema getParent();
}
