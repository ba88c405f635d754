package com.intellij.database.util;

import com.intellij.database.dataSource.DatabaseDriver;
import com.intellij.database.psi.DbDataSource;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** Helpers of the IDE side for data sources and their drivers. */
public final class DbImplUtil {
  private DbImplUtil() {
  }

  /**
   * Whether the driver signs in with the Windows account (integrated security): the Microsoft
   * driver and jTDS do; none does without a driver.
   */
  public static boolean supportsDomainAuth(@Nullable DatabaseDriver driver) {
    // Without a driver there is no driver class to compare, so domain sign-in is off.
    if (driver == null) return false;
    String driverClass = driver.getDriverClass();
    // The class names must match exactly; any other driver class, even one wrapping these, gives
    // false.
    return "com.microsoft.sqlserver.jdbc.SQLServerDriver".equals(driverClass) || "net.sourceforge.jtds.jdbc.Driver".equals(driverClass);
  }

  /** The namespaces of the data source that introspection reads. */
  public static @NotNull TreePattern getIntrospectionScope(@NotNull DbDataSource dataSource) {
    return dataSource.getIntrospectionScope();
  }
}
