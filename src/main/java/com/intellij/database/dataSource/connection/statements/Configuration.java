package com.intellij.database.dataSource.connection.statements;

import org.jetbrains.annotations.NotNull;

/** How statements of a factory run: here, whom they run for. */
public final class Configuration {
  private final SmartStatementSource mySource;

  private Configuration(@NotNull SmartStatementSource source) {
    mySource = source;
  }

  public static @NotNull Configuration sourced(@NotNull SmartStatementSource source) {
    return new Configuration(source);
  }

  public @NotNull SmartStatementSource getSource() {
    return mySource;
  }
}
