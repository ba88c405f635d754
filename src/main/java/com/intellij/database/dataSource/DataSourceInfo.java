/*
 * Reads from the driver's metadata, through remote calls, how the database treats plain and quoted
 * identifier case, and combines both into one Casing; any failure gives null instead of an
 * exception.
 */
package com.intellij.database.dataSource;

import com.intellij.database.Dbms;
import com.intellij.database.remote.jdbc.RemoteDatabaseMetaData;
import com.intellij.database.remote.jdbc.helpers.JdbcNativeUtil;
import com.intellij.database.util.Case;
import com.intellij.database.util.Casing;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.sql.SQLException;

/** What is known of a data source's database from its driver. */
public final class DataSourceInfo {
  private DataSourceInfo() {
  }

  /** How the database stores plain and quoted names, as its metadata tells; null when the metadata can't tell. */
  public static @Nullable Casing getCasing(@NotNull Dbms dbms, @NotNull RemoteDatabaseMetaData meta) {
    try {
      // The checks run in order: upper-case storage wins over lower, and lower over mixed-case
      // support; a driver claiming none of these gives MIXED.
      Case plain = JdbcNativeUtil.computeRemote(() -> meta.storesUpperCaseIdentifiers() ? Case.UPPER
                                                              : meta.storesLowerCaseIdentifiers() ? Case.LOWER
                                                              : meta.supportsMixedCaseIdentifiers() ? Case.EXACT
                                                              : Case.MIXED);
      // Quoted names are asked about separately because the two answers can differ.
      Case quoted = JdbcNativeUtil.computeRemote(() -> meta.storesUpperCaseQuotedIdentifiers() ? Case.UPPER
                                                               : meta.storesLowerCaseQuotedIdentifiers() ? Case.LOWER
                                                               : meta.supportsMixedCaseQuotedIdentifiers() ? Case.EXACT
                                                               : Case.MIXED);
      return Casing.create(plain, quoted);
    }
    catch (SQLException | RuntimeException e) {
      // A driver error or a runtime failure in either remote call gives null, so callers must
      // handle an unknown casing.
      return null;
    }
  }
}
