// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.openapi.actionSystem;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** What the UI around an action holds, by data key name. */
@FunctionalInterface
public interface DataContext {
  @Nullable Object getData(@NotNull String dataId);
}
