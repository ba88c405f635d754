/*
 * A user held by the MariaDB root; getRoot returns that parent.
 */
package com.intellij.database.dialects.maria.model;

import com.intellij.database.dialects.mysqlbase.model.MysqlBaseUser;

import org.jetbrains.annotations.Nullable;

public interface MariaUser extends MysqlBaseUser {
  @Nullable MariaRoot getParent();
  default @Nullable MariaRoot getRoot() {
    return getParent();
  }
}
