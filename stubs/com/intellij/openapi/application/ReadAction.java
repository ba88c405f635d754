// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.openapi.application;

import com.intellij.openapi.util.ThrowableComputable;

/** Runs a computation under the read lock; the launcher's single thread always holds it. */
public final class ReadAction {
  private ReadAction() {
  }

  public static <T, E extends Throwable> T compute(ThrowableComputable<T, E> action) throws E {
    return action.compute();
  }
}
