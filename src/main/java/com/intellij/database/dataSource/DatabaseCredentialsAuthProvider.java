package com.intellij.database.dataSource;

import com.intellij.database.DatabaseBundle;
import com.intellij.database.access.DatabaseCredentials;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.text.StringUtil;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.Executor;
import java.util.function.Function;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Signs in with the data source's user and the password kept for it: the driver gets them as its
 * "user" and "password" properties. Other providers use its helpers to do the same.
 */
public class DatabaseCredentialsAuthProvider implements DatabaseAuthProvider {
  public static final String ID = "credentials";

  @Override
  public @Nullable CompletionStage<DatabaseConnectionInterceptor.@NotNull ProtoConnection> intercept(@NotNull DatabaseConnectionInterceptor.ProtoConnection proto,
                                                                                                     boolean silent) {
    // The stage is already complete when returned, since nothing here waits.
    return applyInitialCredentials(proto, silent).unwrap();
  }

  @Override
  public @NotNull String getId() {
    return ID;
  }

  @Override
  public @NotNull String getDisplayName() {
    return DatabaseBundle.message("database.auth.type.user.password");
  }

  @Override
  public boolean isApplicable(@NotNull LocalDataSource dataSource, @NotNull ApplicabilityLevel level) {
    return level.isApplicableOrDefault();
  }

  @Override
  public void setNewPassword(DatabaseConnectionInterceptor.ProtoConnection protoConnection, String password) {
    applyNewPassword(protoConnection, password);
  }

  @Override
  public @Nullable AuthWidget createWidget(@Nullable Project project, @NotNull DatabaseCredentials credentials, @NotNull LocalDataSource dataSource) {
    return new DatabaseCredentialsAuthProviderUi.UserPassWidget(credentials, dataSource);
  }

  /**
   * Puts the user and the kept password into the connection. No one is asked for a missing
   * password here, silent or not: the driver then connects without one.
   */
  public static @NotNull Step<DatabaseConnectionInterceptor.ProtoConnection> applyInitialCredentials(@NotNull DatabaseConnectionInterceptor.ProtoConnection proto,
                                                                                                    boolean silent) {
    LocalDataSource dataSource = proto.getConnectionPoint().getDataSource();
    applyCredentials(proto, DatabaseCredentials.getInstance().getPassword(dataSource), true);
    // Completed at once, so steps chained with a null executor run right away on the calling
    // thread.
    return new Step<>(CompletableFuture.completedFuture(proto));
  }

  /** Keeps the new password and gives it to the connection. */
  public static void applyNewPassword(@NotNull DatabaseConnectionInterceptor.ProtoConnection proto, @Nullable String password) {
    DatabaseCredentials.getInstance().setPassword(proto.getConnectionPoint().getDataSource(), password);
    // The kept password is written before the connection gets it, so both hold the same value.
    applyCredentials(proto, password, true);
  }

  /**
   * Puts the data source's user (when it has one) into the connection, and with usePassword the
   * password too (a null one is taken out).
   */
  public static void applyCredentials(@NotNull DatabaseConnectionInterceptor.ProtoConnection proto, @Nullable String password, boolean usePassword) {
    String user = proto.getConnectionPoint().getDataSource().getUsername();
    // An empty user leaves any "user" the driver properties already hold.
    if (StringUtil.isNotEmpty(user)) proto.getConnectionProperties().setProperty("user", user);
    // Without usePassword, a "password" already in the properties stays as it is.
    if (!usePassword) return;
    // Removing rather than skipping stops a password copied from the driver properties from going
    // through.
    if (password == null) proto.getConnectionProperties().remove("password");
    else proto.getConnectionProperties().setProperty("password", password);
  }

  /** A stage of setting up a connection, to chain further steps onto. */
  public static final class Step<T> {
    private final CompletionStage<T> myStage;

    /**
     * Only this package makes steps.
     */
    Step(@NotNull CompletionStage<T> stage) {
      myStage = stage;
    }

    /** Runs the function on the result, on the executor, or where the stage completes when it is null. */
    public @NotNull Step<T> apply(@Nullable Executor executor, @NotNull Function<? super T, ? extends T> function) {
      // Each call gives a new step and leaves this one unchanged. thenApply runs the function on
      // the thread that completes the stage, or on the caller's when the stage is already done.
      return new Step<>(executor == null ? myStage.thenApply(function) : myStage.thenApplyAsync(function, executor));
    }

    public @NotNull CompletionStage<T> unwrap() {
      return myStage;
    }
  }
}
