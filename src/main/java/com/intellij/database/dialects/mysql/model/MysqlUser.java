/*
 * A MySQL user under the model's root; getRoot by default returns getParent, possibly null.
 */
package com.intellij.database.dialects.mysql.model;

import com.intellij.database.dialects.mysqlbase.model.MysqlBaseUser;

import org.jetbrains.annotations.Nullable;

public interface MysqlUser extends MysqlBaseUser {
  @Nullable MysqlRoot getParent();
  default @Nullable MysqlRoot getRoot() {
    return getParent();
  }
}
