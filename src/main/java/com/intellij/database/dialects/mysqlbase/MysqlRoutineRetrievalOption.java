/*
 * Defines a Boolean option for MySQL-like data sources that is shown among expert settings and
 * flagged as affecting introspection. The value is read from the data source's additional
 * properties under KEY, with the registry flag of the same key as the default. Only a value that
 * differs from that default is ever stored.
 */
package com.intellij.database.dialects.mysqlbase;

import com.intellij.database.DatabaseBundle;
import com.intellij.database.Dbms;
import com.intellij.database.dataSource.DbOptionProvider;
import com.intellij.database.dataSource.LocalDataSource;
import com.intellij.database.util.DbImplUtilCore;
import com.intellij.openapi.util.registry.Registry;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MysqlRoutineRetrievalOption extends DbOptionProvider.LocalDataSourceOptionProvider<Boolean> {
  private static final String KEY = "database.introspection.mysql.dbe5060";

  @Override
  public boolean isApplicable(@NotNull LocalDataSource dataSource) {
    return dataSource.getDbms().in(Dbms.MYSQL_LIKE);
  }

  @Override
  public @Nls String getDisplayName() {
    return DatabaseBundle.message("use.show.create.for.source.code");
  }

  @Override
  public @Nls String getDescription() {
    return DatabaseBundle.message("mysql.nugged.source.description");
  }

  @Override
  public Boolean load(@Nullable LocalDataSource dataSource) {
    String value = dataSource == null ? null : dataSource.getAdditionalProperties().get(KEY);
    if (value == null) return getDefault();
    // Any stored text other than exactly "false" reads as true, so "FALSE" or "0" give true.
    return !"false".equals(value);
  }

  /**
   * With a registry default of true, storing false writes "false", while storing true or null
   * removes the key, so load falls back to the registry.
   */
  @Override
  public void store(@NotNull LocalDataSource dataSource, Boolean val) {
    // only a value differing from the registry default is kept in the properties
    DbImplUtilCore.putOrRemove(dataSource.getAdditionalProperties(), KEY, Boolean.valueOf(!getDefault()).equals(val) ? val.toString() : null);
  }

  @Override
  public @NotNull DbOptionProvider.UiLocation getLocation() {
    return DbOptionProvider.UiLocation.EXPERT;
  }

  @Override
  public boolean isAffectsIntrospection() {
    return true;
  }

  private static boolean getDefault() {
    return Registry.is(KEY);
  }

  @Override
  public DbOptionProvider.EditorDesc<Boolean> getEditor(LocalDataSource target) {
    // The checkbox starts from the registry default, not from the stored value.
    return DbOptionProvider.getCheckBox(getDefault());
  }
}
