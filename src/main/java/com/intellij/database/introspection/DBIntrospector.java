package com.intellij.database.introspection;

import com.intellij.database.Dbms;
import com.intellij.database.dataSource.DatabaseConnectionCore;
import com.intellij.database.dataSource.LocalDataSource;
import com.intellij.database.model.ModelFactory;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModModel;
import com.intellij.database.model.basic.BasicNamespace;
import com.intellij.database.util.TreePattern;
import com.intellij.database.util.Version;
import com.intellij.openapi.progress.ProgressIndicator;
import com.intellij.openapi.project.Project;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Map;

/**
 * Reads a live database's catalog into a model. The host picks an introspector through its
 * {@link Factory}, calls {@link #init} with the model to fill (or null for a new one), attaches it
 * to a connection, sets options, runs {@link #introspect} and takes {@link #getModel()} back.
 */
public interface DBIntrospector {
  /** Binds the introspector to a model and returns the model it fills: {@code model}, or a new one of its DBMS. */
  @NotNull BasicModModel init(@Nullable BasicModModel model, LocalDataSource dataSource);

  @NotNull BasicModModel getModel();

  void attachToDB(@NotNull DatabaseConnectionCore connection);

  void detachFromDB();

  /** The name of the database the connection works in, as the connection reports it. */
  @Nullable String getCurrentDatabase();

  void setOptions(@NotNull DBIntrospectionOptions options);

  @NotNull DBIntrospectionOptions getOptions();

  /** What is introspected when the options name no scope. */
  @NotNull TreePattern getDefaultScope();

  void setProgressIndicator(@Nullable ProgressIndicator indicator);

  @Nullable ProgressIndicator getProgressIndicator();

  void introspect(@NotNull IntrospectionTask task);

  /** Introspects what the options' scope (or the default scope) covers. */
  void introspectAuto();

  void introspectFragment(@NotNull BasicNamespace namespace, boolean withSources, @NotNull ObjectKind objectKind, @NotNull String... objectNames);

  void introspectServerObjects();

  @NotNull Map<BasicElement, String[]> introspectNativeDefinitions(@NotNull Iterable<? extends BasicElement> elements, boolean withNestedElements);

  /** Which of the elements are invalid in the database (true) or valid (false). */
  @NotNull Map<BasicElement, Boolean> retrieveInvalid(@NotNull Iterable<? extends BasicElement> elements);

  @Nullable String collectDiagnosticInfo(@NotNull Iterable<? extends BasicElement> elements);

  /** Makes the introspectors of one DBMS and tells what they can do. */
  interface Factory {
    @NotNull DBIntrospector createIntrospector(@NotNull Dbms dbms, @NotNull Project project, @NotNull ModelFactory modelFactory);

    /** Whether a server of this version can be introspected. */
    boolean isSupported(@NotNull Version version);

    /** The version of the way objects of {@code kind} are read; a model read by an older one is read again. */
    int getVersion(@NotNull ObjectKind kind);

    boolean isOutdatedCheckSupported(@Nullable BasicElement e);

    /** Whether a schema may be refreshed by reading only what changed. */
    default boolean isIncremental() {
      return true;
    }

    /** Whether it reads the DBMS's own catalog rather than the driver's metadata. */
    default boolean isNative() {
      return true;
    }
  }
}
