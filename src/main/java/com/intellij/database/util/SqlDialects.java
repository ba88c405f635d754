package com.intellij.database.util;

import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.dialects.sql92.Sql92Dialect;
import org.jetbrains.annotations.NotNull;

/** The SQL dialects that stand for no one DBMS. */
public final class SqlDialects {
  private SqlDialects() {
  }

  /** The dialect of standard SQL, for text of no known DBMS. */
  public static @NotNull SqlLanguageDialect getGenericDialect() {
    // The same SQL-92 dialect that DbSqlUtilCore.getSqlDialect falls back to.
    return Sql92Dialect.INSTANCE;
  }
}
