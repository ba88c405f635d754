/*
 * A MySQL event whose parent schema is declared non-null; its last-executed time is settable.
 */
package com.intellij.database.dialects.mysql.model;

import com.intellij.database.dialects.mysqlbase.model.MysqlBaseEvent;

import org.jetbrains.annotations.NotNull;

import java.util.Date;

public interface MysqlEvent extends MysqlBaseEvent {
  void setLastExecuted(java.util.Date lastExecuted);
  @NotNull MysqlSchema getParent();
}
