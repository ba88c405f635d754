package com.intellij.database.dialects;

import com.intellij.database.connection.throwable.info.ErrorInfo;
import com.intellij.database.dataSource.LocalDataSource;
import com.intellij.openapi.project.Project;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** Explains a DBMS's connection and statement errors, and offers fixes. */
public interface DatabaseErrorHandler {
  /** A change of the settings that may mend an error. */
  interface Fix {
    @NotNull @Nls String getName();

    void apply();
  }

  /** The message for an error thrown by a statement or a connection of the data source. */
  @NotNull ErrorInfo getErrorInfo(@Nullable LocalDataSource dataSource, @NotNull Throwable th);

  /** The offset in queryText where the error lies, or -1 when the error tells none. */
  int getErrorOffset(@NotNull Project project, @NotNull ErrorInfo errorInfo, @NotNull String queryText);
}
