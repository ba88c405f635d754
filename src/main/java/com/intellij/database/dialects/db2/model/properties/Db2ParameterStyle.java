package com.intellij.database.dialects.db2.model.properties;

import org.jetbrains.annotations.NotNull;

/** How a Db2 external routine gets its parameters; {@link #sql} is its PARAMETER STYLE clause. */
public enum Db2ParameterStyle {
  DB2_GENERAL("DB2GENERAL"),
  DB2_SQL("DB2SQL"),
  GENERAL("GENERAL"),
  GENERAL_WITH_NULLS("GENERAL WITH NULLS"),
  JAVA("JAVA"),
  SQL("SQL");

  /**
   * Text for the PARAMETER STYLE clause. It can differ from the constant name: DB2_SQL writes
   * "DB2SQL".
   */
  public final @NotNull String sql;

  Db2ParameterStyle(@NotNull String sql) {
    this.sql = sql;
  }
}
