/*
 * Sets up Kerberos sign-in for SQL Server-like data sources. Before applying the initial
 * credentials, intercept adds driver-specific connection properties. For jTDS it sets USEKERBEROS
 * to true. For any other driver it turns on integratedSecurity with the JavaKerberos
 * authentication scheme. The credentials widget follows the same split: none for jTDS, and the
 * standard user and password form otherwise.
 */
package com.intellij.database.dialects.mssql;

import com.intellij.database.DatabaseBundle;
import com.intellij.database.Dbms;
import com.intellij.database.access.DatabaseCredentials;
import com.intellij.database.console.JdbcEngine;
import com.intellij.database.dataSource.DatabaseAuthProvider;
import com.intellij.database.dataSource.DatabaseConnectionInterceptor;
import com.intellij.database.dataSource.DatabaseCredentialsAuthProvider;
import com.intellij.database.dataSource.DatabaseCredentialsAuthProviderUi;
import com.intellij.database.dataSource.LocalDataSource;
import com.intellij.openapi.project.Project;

import java.util.concurrent.CompletionStage;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MsKerberosAuthProvider implements DatabaseAuthProvider {

  public static final String ID = "ms-kerberos";

  @Override
  public @Nullable CompletionStage<DatabaseConnectionInterceptor.@NotNull ProtoConnection> intercept(@NotNull DatabaseConnectionInterceptor.ProtoConnection proto, boolean silent) {
    // The driver is checked on the data source at connection time, so switching drivers changes
    // which properties are sent.
    if (JdbcEngine.isJTds(proto.getConnectionPoint().getDataSource())) {
      proto.getConnectionProperties().put("USEKERBEROS", "true");
    } else {
      proto.getConnectionProperties().put("integratedSecurity", "true");
      proto.getConnectionProperties().put("authenticationScheme", "JavaKerberos");
    }

    // The Kerberos flags are already in the connection properties when the shared credentials step
    // runs.
    return DatabaseCredentialsAuthProvider.applyInitialCredentials(proto, silent).unwrap();
  }

  @Override
  public @NotNull String getId() {
    return ID;
  }

  @Override
  public @NotNull String getDisplayName() {
    return DatabaseBundle.message("kerberos");
  }

  @Override
  public boolean isApplicable(@NotNull LocalDataSource dataSource, @NotNull ApplicabilityLevel level) {
    // Only data sources whose DBMS is in the MSSQL-like group qualify, whichever driver they use.
    if (!dataSource.getDbms().in(Dbms.MSSQL_LIKE)) return false;

    return level.isApplicableOrDefault();
  }

  @Override
  public @Nullable AuthWidget createWidget(@Nullable Project project, @NotNull DatabaseCredentials credentials, @NotNull LocalDataSource dataSource) {
    if (JdbcEngine.isJTds(dataSource)) {
      // no credentials widget for jTDS
      return null;
    }

    return new DatabaseCredentialsAuthProviderUi.UserPassWidget(credentials, dataSource);
  }
}
