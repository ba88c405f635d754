package com.intellij.database.dialects.mssql;

import com.intellij.database.util.Version;

import org.jetbrains.annotations.NotNull;

/** The database side of SQL Server: what its server versions have. */
public final class MsDialect {
  /** SQL Server 2008 is version 10 (date, time, datetime2, datetimeoffset, geometry, geography, hierarchyid). */
  private static final int SQL_SERVER_2008 = 10;

  /**
   * No instances: the class holds only static checks.
   */
  private MsDialect() {
  }

  /**
   * True for SQL Server 2008 and every later version, by major version.
   */
  public static boolean isMsSql2008(@NotNull Version version) {
    return version.isOrGreater(SQL_SERVER_2008);
  }
}
