/*
 * A named period of a MariaDB table, defined by the names of a start column and an end column.
 */
package com.intellij.database.dialects.maria.model;

import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.Nullable;

public interface MariaPeriod extends BasicModNamedElement {
  /**
   * Property ids typed by String, matching the types of the getters and setters below.
   */
  BasicMetaPropertyId<String> START_COLUMN_NAME = BasicMetaPropertyId.create("StartColumnName");
  BasicMetaPropertyId<String> END_COLUMN_NAME = BasicMetaPropertyId.create("EndColumnName");
  /**
   * The names are plain strings, not column references, so nothing here checks them against the
   * table's columns.
   */
  @Nullable String getEndColumnName();
  void setEndColumnName(String endColumnName);
  @Nullable MariaTable getParent();
  @Nullable String getStartColumnName();
  void setStartColumnName(String startColumnName);
  default @Nullable MariaTable getTable() {
    return getParent();
  }
}
