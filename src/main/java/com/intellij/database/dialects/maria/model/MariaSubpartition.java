/*
 * A subpartition of a MariaDB partition, extending the MySQL-base one.
 */
package com.intellij.database.dialects.maria.model;

import com.intellij.database.dialects.mysqlbase.model.MysqlBaseSubpartition;

import org.jetbrains.annotations.Nullable;

public interface MariaSubpartition extends MysqlBaseSubpartition {
  @Nullable MariaPartition getParent();
  default @Nullable MariaPartition getPartition() {
    return getParent();
  }
  /**
   * The schema is only declared here, since the parent is a partition and not a schema.
   */
  @Override @Nullable MariaSchema getSchema();
}
