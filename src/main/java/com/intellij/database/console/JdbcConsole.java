package com.intellij.database.console;

import com.intellij.database.dataSource.DatabaseConnection;
import com.intellij.database.util.SearchPath;

import java.util.function.Consumer;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** The console of a data source: its parts that the dialects supply. */
public final class JdbcConsole {
  private JdbcConsole() {
  }

  /** Reads the errors a statement left on the server that the statement's run didn't report (compile errors). */
  public interface RawErrorsObtainer {
    void obtainErrors(@NotNull String queryText, @NotNull DatabaseConnection connection, @Nullable SearchPath searchPath,
                      @NotNull Consumer<@Nls String> sink);
  }
}
