/*
 * A subpartition under a possibly null partition; getPartition by default returns getParent, and
 * getSchema is narrowed to a MySQL schema, possibly null.
 */
package com.intellij.database.dialects.mysql.model;

import com.intellij.database.dialects.mysqlbase.model.MysqlBaseSubpartition;

import org.jetbrains.annotations.Nullable;

public interface MysqlSubpartition extends MysqlBaseSubpartition {
  @Nullable MysqlPartition getParent();
  default @Nullable MysqlPartition getPartition() {
    return getParent();
  }
  @Override @Nullable MysqlSchema getSchema();
}
