package com.intellij.database.dataSource.connection.statements;

import org.jetbrains.annotations.NotNull;

/** How smart statements run: on whose behalf, which the connection's audit log tells. */
public final class Configuration {
  private final SmartStatementSource mySource;

  /**
   * Private, so configurations come only from sourced and always carry a source.
   */
  private Configuration(@NotNull SmartStatementSource source) {
    mySource = source;
  }

  public static @NotNull Configuration sourced(@NotNull SmartStatementSource source) {
    return new Configuration(source);
  }

  /**
   * Printed before each statement text in the connection's audit log.
   */
  public @NotNull SmartStatementSource getSource() {
    return mySource;
  }
}
