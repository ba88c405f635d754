package com.intellij.database.dataSource.url.template;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A ParametersHolder whose values can also be set.
 */
public interface MutableParametersHolder extends ParametersHolder {
  /** Sets the parameter; null or empty leaves its optional part out of the URL. */
  void setParameter(@NotNull String name, @Nullable String value);
}
