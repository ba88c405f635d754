// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.openapi.actionSystem;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** A named, typed piece of what a data context holds. */
public final class DataKey<T> {
  private final String myName;

  private DataKey(@NotNull String name) {
    myName = name;
  }

  public static <T> @NotNull DataKey<T> create(@NotNull String name) {
    // Not shared per name, unlike the platform.
    return new DataKey<>(name);
  }

  public @NotNull String getName() {
    return myName;
  }

  /** The key's value in the context, or null. */
  @SuppressWarnings("unchecked")
  public @Nullable T getData(@NotNull DataContext context) {
    return (T)context.getData(myName);
  }
}
