package com.intellij.database.connection.throwable.info;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;

/** What an error handler makes of a thrown error: the message shown to the user. */
public interface ErrorInfo {
  /** The message shown for the error, with the DBMS's own text. */
  @NotNull @Nls String getMessage();

  /** The error as it was thrown, before any unwrapping. */
  @NotNull Throwable getOriginalThrowable();

  /** An error known by its message only, as the console's providers report what they read. */
  static @NotNull ErrorInfo create(@NotNull @Nls String message) {
    // Made once, so every call returns the same throwable; its stack trace starts where create was
    // called.
    Throwable th = new Throwable(message);
    return new ErrorInfo() {
      @Override
      public @NotNull String getMessage() {
        return message;
      }

      @Override
      public @NotNull Throwable getOriginalThrowable() {
        return th;
      }
    };
  }
}
