/*
 * Adds a yes/no setting for each data source on every Postgres-like server, stored as text in its
 * additional properties under KEY. It is shown as a checkbox in the schemas section, defaults to
 * false and is flagged as affecting introspection. load and store convert between the Boolean and
 * the stored text.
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

public class PgTemplateDatabaseOption extends DbOptionProvider.LocalDataSourceOptionProvider<Boolean> {
  private final static String KEY = "SHOW_TEMPLATE_DATABASES";

  @Override
  public boolean isApplicable(@NotNull LocalDataSource dataSource) {
    return dataSource.getDbms().in(Dbms.POSTGRES_LIKE);
  }

  @Override
  @Nls
  public String getDisplayName() {
    return DatabaseBundle.message("show.template.databases");
  }

  @Override
  @Nls
  public String getDescription() {
    // Uses the same bundle key as getDisplayName, so the description text is identical to the
    // name.
    return DatabaseBundle.message("show.template.databases");
  }

  @Override
  public Boolean load(@Nullable LocalDataSource dataSource) {
    String rawValue = dataSource == null ? null : dataSource.getAdditionalProperties().get(KEY);
    // No property means false; any stored text except exactly "false" reads as true.
    return rawValue == null ? getDefault() : !"false".equals(rawValue);
  }

  @Override
  public void store(@NotNull LocalDataSource dataSource, Boolean data) {
    // Only true is written as text, since false is the default; false and null pass null to
    // putOrRemove.
    DbImplUtilCore.putOrRemove(dataSource.getAdditionalProperties(), KEY, Boolean.valueOf(!getDefault()).equals(data) ? data.toString() : null);
  }

  @NotNull
  @Override
  public UiLocation getLocation() {
    return UiLocation.SCHEMAS;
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
    // The checkbox starts from the same default that load returns when no property is stored.
    return DbOptionProvider.getCheckBox(getDefault());
  }
}
