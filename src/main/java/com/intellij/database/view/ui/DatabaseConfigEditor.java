package com.intellij.database.view.ui;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** The database settings dialog: one configurable (settings page) per data source or driver. */
public interface DatabaseConfigEditor {
  /** The page of the target, of that class; created when asked to and missing; null otherwise. */
  <T> @Nullable T getConfigurable(@NotNull Object target, boolean create, @NotNull Class<T> configurableClass);
}
