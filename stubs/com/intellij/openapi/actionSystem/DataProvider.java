// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.openapi.actionSystem;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** A component that gives data to the actions in and around it, by data key name. */
@FunctionalInterface
public interface DataProvider {
  @Nullable Object getData(@NotNull String dataId);
}
