// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.util;

import org.jetbrains.annotations.NotNull;

import java.util.function.Function;

public final class Functions {
  private Functions() {
  }

  /** The function that gives back its argument. */
  public static <A> @NotNull Function<A, A> id() {
    return a -> a;
  }
}
