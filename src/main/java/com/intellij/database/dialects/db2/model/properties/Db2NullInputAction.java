package com.intellij.database.dialects.db2.model.properties;

import org.jetbrains.annotations.NotNull;

/** What a Db2 routine does when an argument is null; {@link #sql} is its clause. */
public enum Db2NullInputAction {
  CALL("CALLED ON NULL INPUT"),
  RETURN_NULL("RETURNS NULL ON NULL INPUT");

  /**
   * The clause text. Import reads the constant name, not this text.
   */
  public final @NotNull String sql;

  Db2NullInputAction(@NotNull String sql) {
    this.sql = sql;
  }
}
