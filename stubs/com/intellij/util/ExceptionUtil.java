// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.util;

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
}
