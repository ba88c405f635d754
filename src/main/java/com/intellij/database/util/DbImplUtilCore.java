package com.intellij.database.util;

import com.intellij.database.Dbms;
import com.intellij.database.remote.jdbc.helpers.JdbcHelper;
import org.jetbrains.annotations.NotNull;

public final class DbImplUtilCore {
  private static final JdbcHelper JDBC_HELPER = new JdbcHelper();

  private DbImplUtilCore() {
  }

  /** The helper that reads the driver of {@code dbms}; DBMSs with no quirks share the plain one. */
  public static @NotNull JdbcHelper getJdbcHelper(@NotNull Dbms dbms) {
    return JDBC_HELPER;
  }
}
