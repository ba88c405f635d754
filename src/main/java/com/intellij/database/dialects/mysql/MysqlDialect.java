package com.intellij.database.dialects.mysql;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.mysqlbase.MysqlBaseDialect;

import org.jetbrains.annotations.NotNull;

/** MySQL's database dialect: the MySQL family's, for MySQL servers. */
public class MysqlDialect extends MysqlBaseDialect {
  /**
   * Ties the dialect to MySQL. Everything shared with the family comes from MysqlBaseDialect.
   */
  @Override
  public @NotNull Dbms getDbms() {
    return Dbms.MYSQL;
  }

  @Override
  public @NotNull String getDisplayName() {
    return "MySQL";
  }
}
