package com.intellij.sql.dialects.postgres;

import com.intellij.database.model.ObjectName;
import com.intellij.database.psi.DbDataSource;
import com.intellij.sql.dialects.SqlDialectImplUtilCore;
import com.intellij.sql.dialects.SqlLanguageDialectEx;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** The base of the dialects that speak PostgreSQL's SQL (PostgreSQL, CockroachDB …). */
public abstract class PgDialectBase extends SqlLanguageDialectEx {
  protected PgDialectBase(@NotNull String id) {
    super(id);
  }

  /** The database the data source connects to; null where not known. */
  protected static @Nullable ObjectName getDbName(@Nullable DbDataSource dataSource) {
    // The connection configuration decides the name, and a data source of null is passed on as it
    // is.
    String name = SqlDialectImplUtilCore.getDatabaseName(getConnectionConfig(dataSource));
    // An unknown name gives null rather than an ObjectName wrapping null.
    return name == null ? null : ObjectName.plain(name);
  }
}
