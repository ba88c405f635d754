// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.util;

import org.jetbrains.annotations.NotNull;

public final class ExceptionUtil {
  private ExceptionUtil() {
  }

  /** Throws {@code t} as it is, checked or not. */
  public static void rethrow(Throwable t) {
    ExceptionUtil.<RuntimeException>doThrow(t);
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> void doThrow(Throwable t) throws T {
    throw (T)t;
  }

  /** The stack trace of t as printStackTrace writes it. */
  public static @NotNull String getThrowableText(@NotNull Throwable t) {
    java.io.StringWriter writer = new java.io.StringWriter();
    t.printStackTrace(new java.io.PrintWriter(writer));
    return writer.toString();
  }
}
