package com.intellij.database.connection.throwable.info;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;

/** What an error handler makes of a thrown error: the message shown to the user. */
public interface ErrorInfo {
  /** The message shown for the error, with the DBMS's own text. */
  @NotNull @Nls String getMessage();

  /** The error as it was thrown, before any unwrapping. */
  @NotNull Throwable getOriginalThrowable();
}
