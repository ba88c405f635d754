package com.intellij.database.dialects.maria;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.mysqlbase.MysqlBaseDialect;

import org.jetbrains.annotations.NotNull;

/** MariaDB's database dialect: the MySQL family's, for MariaDB servers. */
public class MariaDialect extends MysqlBaseDialect {
  /**
   * This tells MariaDB apart from the other dialects built on the MySQL base.
   */
  @Override
  public @NotNull Dbms getDbms() {
    return Dbms.MARIA;
  }

  @Override
  public @NotNull String getDisplayName() {
    return "MariaDB";
  }
}
