/*
 * Models a column of an H2 table, adding a check expression kept as text under CHECK_EXPRESSION;
 * getTable returns the parent table.
 */
package com.intellij.database.dialects.h2.model;

import com.intellij.database.model.basic.BasicModTableColumn;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.Nullable;

public interface H2TableColumn extends H2LikeColumn, BasicModTableColumn {
  BasicMetaPropertyId<String> CHECK_EXPRESSION = BasicMetaPropertyId.create("CheckExpression");
  @Nullable String getCheckExpression();
  void setCheckExpression(@Nullable String checkExpression);
  @Nullable H2Table getParent();
  default @Nullable H2Table getTable() {
    return getParent();
  }
}
