/*
 * Describes a column of a Redshift table, with the distribution and sort column traits from the
 * basic model. It carries an optional encoding, reachable through accessors and through a named
 * meta-property.
 */
package com.intellij.database.dialects.redshift.model;

import com.intellij.database.dialects.postgresbase.model.PgBaseLikeColumn;
import com.intellij.database.model.basic.BasicModDistTableColumn;
import com.intellij.database.model.basic.BasicModSortTableColumn;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.Nullable;

public interface RsTableColumn extends PgBaseLikeColumn, BasicModDistTableColumn, BasicModSortTableColumn {
  BasicMetaPropertyId<String> ENCODING = BasicMetaPropertyId.create("Encoding");
  @Nullable RsTable getParent();
  @Nullable RsSchema getSchema();
  @Nullable String getEncoding();
  void setEncoding(@Nullable String encoding);
  /**
   * Same value as getParent.
   */
  default @Nullable RsTable getTable() {
    return getParent();
  }
}
