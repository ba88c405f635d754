/*
 * A MySQL routine's argument; getRoutine by default returns getParent, the routine, possibly null.
 */
package com.intellij.database.dialects.mysql.model;

import com.intellij.database.model.basic.BasicModArgument;

import org.jetbrains.annotations.Nullable;

public interface MysqlArgument extends BasicModArgument {
  @Nullable MysqlRoutine getParent();
  default @Nullable MysqlRoutine getRoutine() {
    return getParent();
  }
}
