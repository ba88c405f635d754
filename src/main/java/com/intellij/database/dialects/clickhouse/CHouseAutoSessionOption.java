/*
 * A boolean connection option that applies only to ClickHouse data sources and keeps its value as
 * text in the data source's additional properties, under the key taken from the ClickHouse JDBC
 * helper's auto-session setting. load and store mirror each other around a default of true: only a
 * stored false leaves an entry, and reading a missing entry gives true again. The same key is
 * handed out as the name to pass to the connection, and the option is placed in the expert UI
 * location.
 */
package com.intellij.database.dialects.clickhouse;

import com.intellij.database.DatabaseBundle;
import com.intellij.database.Dbms;
import com.intellij.database.dataSource.DbOptionProvider;
import com.intellij.database.dataSource.LocalDataSource;
import com.intellij.database.remote.jdbc.helpers.CHouseJdbcHelper;
import com.intellij.database.util.DbImplUtilCore;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CHouseAutoSessionOption extends DbOptionProvider.LocalDataSourceOptionProvider<Boolean> {
  private static final String KEY = CHouseJdbcHelper.AUTO_SESSION.getKey();

  @Override
  public boolean isApplicable(@NotNull LocalDataSource dataSource) {
    return dataSource.getDbms() == Dbms.CLICKHOUSE;
  }

  @Nls
  @Override
  public String getDisplayName() {
    return DatabaseBundle.message("automatically.assign.session.id");
  }

  @Nls
  @Override
  public String getDescription() {
    return DatabaseBundle.message("automatically.assign.session.id.desc");
  }

  @Override
  public Boolean load(@Nullable LocalDataSource dataSource) {
    String value = dataSource == null ? null : dataSource.getAdditionalProperties().get(KEY);
    // Only the exact lowercase text "false" reads as false, so "FALSE", "0" or "no" all load as
    // true.
    return value == null ? getDefault() : !"false".equals(value);
  }

  @Override
  public void store(@NotNull LocalDataSource dataSource, Boolean value) {
    // Boolean.valueOf(!getDefault()) is FALSE, so storing false writes "false", while storing true
    // or null passes null to putOrRemove, which drops the key and leaves the default in force.
    DbImplUtilCore.putOrRemove(dataSource.getAdditionalProperties(), KEY, Boolean.valueOf(!getDefault()).equals(value) ? value.toString() : null);
  }

  @Override
  public String getPassToConnectKey() {
    return KEY;
  }

  @NotNull
  @Override
  public UiLocation getLocation() {
    return UiLocation.EXPERT;
  }

  private static boolean getDefault() {
    return true;
  }

  @Override
  public EditorDesc<Boolean> getEditor(LocalDataSource target) {
    return DbOptionProvider.getCheckBox(false);
  }
}
