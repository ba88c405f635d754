/*
 * Adds a yes/no setting for each data source on every Postgres-like server, stored as text in its
 * additional properties under KEY and shown as a checkbox in the schemas section. Unlike a fixed
 * default, the value used when nothing is stored comes from the IDE registry entry of the same
 * key. The load, store and editor defaults all share getDefault, so they agree.
 */
package com.intellij.database.dialects.postgresbase;

import com.intellij.database.DatabaseBundle;
import com.intellij.database.Dbms;
import com.intellij.database.dataSource.DbOptionProvider;
import com.intellij.database.dataSource.LocalDataSource;
import com.intellij.database.util.DbImplUtilCore;
import com.intellij.openapi.util.registry.Registry;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PgSystemSchemasOption extends DbOptionProvider.LocalDataSourceOptionProvider<Boolean> {
  private static final String KEY = "database.postgres.introspect.system.schemas";

  @Override
  public boolean isApplicable(@NotNull LocalDataSource dataSource) {
    return dataSource.getDbms().in(Dbms.POSTGRES_LIKE);
  }

  @Override
  @Nls
  public String getDisplayName() {
    return DatabaseBundle.message("show.system.schemas");
  }

  @Override
  @Nls
  public String getDescription() {
    return DatabaseBundle.message("show.system.schemas.desc");
  }

  @Override
  public Boolean load(@Nullable LocalDataSource dataSource) {
    String rawValue = dataSource == null ? null : dataSource.getAdditionalProperties().get(KEY);
    // With no stored property the registry-derived default is returned; otherwise only the exact
    // text "false" yields false.
    return rawValue == null ? getDefault() : !"false".equals(rawValue);
  }

  @Override
  public void store(@NotNull LocalDataSource dataSource, Boolean data) {
    // Which value gets stored depends on the registry: with the flag off only true becomes "true",
    // with it on only false becomes "false", and null always passes null.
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
    // The registry key is the same string as the property key, and false is the fallback when the
    // registry does not define it.
    return Registry.is(KEY, false);
  }

  @Override
  public EditorDesc<Boolean> getEditor(LocalDataSource target) {
    return DbOptionProvider.getCheckBox(getDefault());
  }
}
