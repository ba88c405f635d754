/*
 * Models a column of a record alias type in an Oracle package; getAliasType returns getParent.
 */
package com.intellij.database.dialects.oracle.model;

import com.intellij.database.model.basic.BasicModLikeColumn;

import org.jetbrains.annotations.Nullable;

public interface OraRecordColumn extends BasicModLikeColumn {
  default @Nullable OraAliasType getAliasType() {
    return getParent();
  }
  @Nullable OraAliasType getParent();
  @Nullable OraSchema getSchema();
}
