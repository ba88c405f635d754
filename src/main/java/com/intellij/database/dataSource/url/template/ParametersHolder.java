package com.intellij.database.dataSource.url.template;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** The parameters of a data source URL, by name. */
public interface ParametersHolder {
  /** The parameter's value: null where the URL has no such part, empty where the part is there but blank. */
  @Nullable String getParameter(@NotNull String name);
}
