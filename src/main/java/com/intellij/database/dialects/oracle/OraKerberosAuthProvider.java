/*
 * Authentication provider, registered under the id ora-kerberos, that makes Oracle connections use
 * Kerberos. It adds an Oracle Net property to the connection properties before the connection is
 * made. It offers no settings widget and applies only to Oracle data sources.
 */
package com.intellij.database.dialects.oracle;

import com.intellij.database.DatabaseBundle;
import com.intellij.database.Dbms;
import com.intellij.database.access.DatabaseCredentials;
import com.intellij.database.dataSource.DatabaseAuthProvider;
import com.intellij.database.dataSource.DatabaseConnectionInterceptor;
import com.intellij.database.dataSource.LocalDataSource;
import com.intellij.openapi.project.Project;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SuppressWarnings("DataFlowIssue")
public class OraKerberosAuthProvider implements DatabaseAuthProvider {
  public static final String ID = "ora-kerberos";

  @Override
  public @Nullable CompletionStage<DatabaseConnectionInterceptor.@NotNull ProtoConnection> intercept(@NotNull DatabaseConnectionInterceptor.ProtoConnection proto, boolean silent) {
    // Only the authentication service property is set; user, password and the other existing
    // properties are not touched here.
    proto.getConnectionProperties().put("oracle.net.authentication_services", "KERBEROS5");
    // Nothing is awaited, so the returned stage is already complete and passes the same proto
    // object on.
    return CompletableFuture.completedFuture(proto);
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
    if (dataSource.getDbms() != Dbms.ORACLE) {
      return false;
    }
    // Non-Oracle sources are rejected above; for Oracle the answer depends on the level alone.
    return level.isApplicableOrDefault();
  }

  @Override
  public @Nullable AuthWidget createWidget(@Nullable Project project, @NotNull DatabaseCredentials credentials, @NotNull LocalDataSource dataSource) {
    // With a null widget, this provider shows no credential fields of its own.
    return null;
  }
}
