package com.intellij.database.dataSource.connection.statements;

import org.jetbrains.annotations.NotNull;

/** A statement's failure, kept as a value by a quiet run; its message is the failure's. */
public final class StagedException extends Exception {
  /**
   * The message is taken from the cause, so the staged failure reads the same as the original; the
   * cause keeps its stack trace.
   */
  public StagedException(@NotNull Exception cause) {
    super(cause.getMessage(), cause);
  }
}
