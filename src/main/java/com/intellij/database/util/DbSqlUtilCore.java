package com.intellij.database.util;

import com.intellij.database.Dbms;
import com.intellij.database.dataSource.DatabaseDriver;
import com.intellij.database.dataSource.LocalDataSource;
import com.intellij.lang.Language;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.dialects.sql92.Sql92Dialect;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** SQL helpers of the database core. */
public final class DbSqlUtilCore {
  private DbSqlUtilCore() {
  }

  /** The SQL dialect of the DBMS (registered under its display name or name); SQL-92's where none is. */
  public static @NotNull SqlLanguageDialect getSqlDialect(@NotNull Dbms dbms) {
    for (String id : new String[]{dbms.getDisplayName(), dbms.getName()}) {
      if (Language.findLanguageByID(id) instanceof SqlLanguageDialect dialect) return dialect;
    }
    return Sql92Dialect.INSTANCE;
  }

  /**
   * The SQL dialect of the data source's statements: the one its driver names, else the one of
   * its DBMS (by the DBMS's display name or name); null where none is registered.
   */
  public static @Nullable SqlLanguageDialect findSqlDialect(@NotNull LocalDataSource dataSource) {
    DatabaseDriver driver = dataSource.getDatabaseDriver();
    for (String id : new String[]{driver == null ? null : driver.getSqlDialect(), dataSource.getDbms().getDisplayName(), dataSource.getDbms().getName()}) {
      if (Language.findLanguageByID(id) instanceof SqlLanguageDialect dialect) return dialect;
    }
    return null;
  }
}
