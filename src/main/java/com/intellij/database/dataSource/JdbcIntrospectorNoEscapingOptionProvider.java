/*
 * Keeps the option as an additional property under KEY: it holds "true" when the option is on, and
 * the key is removed when it is off, so only an explicit true turns it on. It is offered for every
 * data source, listed in the expert section, and a change calls for reading the database's objects
 * again.
 */
package com.intellij.database.dataSource;

import com.intellij.database.DatabaseBundle;
import com.intellij.database.util.DbImplUtilCore;
import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Whether the JDBC introspector passes names to the metadata calls as they are, without escaping
 * the '_' and '%' in them, for drivers that mishandle the escape; off unless the data source sets it.
 */
public class JdbcIntrospectorNoEscapingOptionProvider extends DbOptionProvider.LocalDataSourceOptionProvider<Boolean> {
  private static final String KEY = "database.introspection.jdbc.no.escaping";

  @Override
  public boolean isApplicable(@NotNull LocalDataSource dataSource) {
    return true;
  }

  @Override
  public @Nls String getDisplayName() {
    return DatabaseBundle.message("jdbc.introspector.no.escaping");
  }

  @Override
  public @Nls String getDescription() {
    return DatabaseBundle.message("jdbc.introspector.no.escaping.description");
  }

  @Override
  public Boolean load(@Nullable LocalDataSource dataSource) {
    // A null data source, an absent key, or any text other than exactly "true" reads as false, so
    // this never returns null.
    return dataSource != null && "true".equals(dataSource.getAdditionalProperties().get(KEY));
  }

  @Override
  public void store(@NotNull LocalDataSource dataSource, @Nullable Boolean value) {
    DbImplUtilCore.putOrRemove(dataSource.getAdditionalProperties(), KEY, Boolean.TRUE.equals(value) ? "true" : null);
  }

  @Override
  public @NotNull DbOptionProvider.UiLocation getLocation() {
    return DbOptionProvider.UiLocation.EXPERT;
  }

  @Override
  public boolean isAffectsIntrospection() {
    return true;
  }

  @Override
  public @NotNull DbOptionProvider.EditorDesc<Boolean> getEditor(@NotNull LocalDataSource target) {
    // The check box starts unchecked, which matches the option's off state.
    return DbOptionProvider.getCheckBox(false);
  }
}
