/*
 * Adds a yes/no setting for each data source on Postgres-like servers other than CockroachDB,
 * stored as text in the data source's additional properties under KEY. load reads that text back
 * with a fixed default of false, and store writes it. The setting shows as a checkbox in the
 * expert section and is flagged as affecting introspection.
 */
package com.intellij.database.dialects.postgresbase;

import com.intellij.database.DatabaseBundle;
import com.intellij.database.Dbms;
import com.intellij.database.dataSource.DbOptionProvider;
import com.intellij.database.dataSource.LocalDataSource;
import com.intellij.database.util.DbImplUtilCore;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PgNoDatabaseXminOption extends DbOptionProvider.LocalDataSourceOptionProvider<Boolean> {
  private static final String KEY = "database.postgres.no.database.xmin";

  @Override
  public boolean isApplicable(@NotNull LocalDataSource dataSource) {
    Dbms dbms = dataSource.getDbms();
    // CockroachDB is in the Postgres-like group but is excluded here, so the option is never
    // offered for it.
    return dbms.in(Dbms.POSTGRES_LIKE) && dbms != Dbms.COCKROACH;
  }

  @Override
  @Nls
  public String getDisplayName() {
    return DatabaseBundle.message("missing.xmin.of.pg.database");
  }

  @Override
  @Nls
  public String getDescription() {
    return DatabaseBundle.message("missing.xmin.of.pg.database.desc");
  }

  @Override
  public Boolean load(@Nullable LocalDataSource dataSource) {
    String rawValue = dataSource == null ? null : dataSource.getAdditionalProperties().get(KEY);
    // A missing property gives the default, and any stored text other than exactly "false" reads
    // as true, so "TRUE" or "yes" both load as true.
    return rawValue == null ? getDefault() : !"false".equals(rawValue);
  }

  @Override
  public void store(@NotNull LocalDataSource dataSource, Boolean data) {
    // Only the non-default value, true, is turned into text; false or null passes null to
    // putOrRemove instead of a string.
    DbImplUtilCore.putOrRemove(dataSource.getAdditionalProperties(), KEY, Boolean.valueOf(!getDefault()).equals(data) ? data.toString() : null);
  }

  @NotNull
  @Override
  public UiLocation getLocation() {
    return UiLocation.EXPERT;
  }

  @Override
  public boolean isAffectsIntrospection() {
    return true;
  }

  private static boolean getDefault() {
    return false;
  }

  @Override
  public EditorDesc<Boolean> getEditor(LocalDataSource target) {
    return DbOptionProvider.getCheckBox(getDefault());
  }
}
