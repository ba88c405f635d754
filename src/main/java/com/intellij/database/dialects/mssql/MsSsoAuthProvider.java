/*
 * Signs in to Microsoft data sources with Windows integrated security. When the data source is
 * Microsoft and uses this provider's id, intercept sets the INTEGRATED_SECURITY flag in the extra
 * properties and applies null credentials. It returns an already-completed stage. Applicability
 * depends on whether the driver supports domain authentication.
 */
package com.intellij.database.dialects.mssql;

import com.intellij.database.DatabaseBundle;
import com.intellij.database.dataSource.DatabaseAuthProvider;
import com.intellij.database.dataSource.DatabaseConnectionInterceptor;
import com.intellij.database.dataSource.DatabaseCredentialsAuthProvider;
import com.intellij.database.dataSource.LocalDataSource;
import com.intellij.database.remote.jdbc.helpers.JdbcSettings;
import com.intellij.database.util.DbImplUtil;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Authenticates Microsoft data sources through the driver's integrated security.
 */
public class MsSsoAuthProvider implements DatabaseAuthProvider {
  public static final String ID = "ms-sso";

  @Override
  public @Nullable CompletionStage<DatabaseConnectionInterceptor.@NotNull ProtoConnection> intercept(@NotNull DatabaseConnectionInterceptor.ProtoConnection proto, boolean silent) {
    LocalDataSource dataSource = proto.getConnectionPoint().getDataSource();
    // Null is returned when the DBMS is not Microsoft or the saved provider id is not ms-sso. For
    // example, a Microsoft source set to ms-kerberos gets null here.
    if (!isMsSso(dataSource)) return null;
    // The flag goes into the extra properties, not the driver's connection properties.
    JdbcSettings.INTEGRATED_SECURITY.put(proto.getExtraProperties(), true);
    // Credentials are applied with null and false, so no user or password is supplied from this
    // provider.
    DatabaseCredentialsAuthProvider.applyCredentials(proto, null, false);
    // Nothing here waits on other work, so the stage is returned already completed.
    return CompletableFuture.completedFuture(proto);
  }

  @Override
  public @NotNull String getId() {
    return ID;
  }

  @Override
  public @NotNull String getDisplayName() {
    return DatabaseBundle.message("database.auth.type.windows");
  }

  @Override
  public boolean isApplicable(@NotNull LocalDataSource dataSource, @NotNull ApplicabilityLevel level) {
    // The test is on the driver's support for domain authentication, not on the DBMS.
    if (!DbImplUtil.supportsDomainAuth(dataSource.getDatabaseDriver())) {
      return false;
    }
    return level.isApplicableOrDefault();
  }

  protected boolean isMsSso(@NotNull LocalDataSource dataSource) {
    return dataSource.getDbms().isMicrosoft() && ID.equals(dataSource.getAuthProviderId());
  }
}
