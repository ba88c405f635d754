package com.intellij.sql.dialects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.InputStream;

/** Helpers of the dialects' implementations. */
public final class SqlDialectImplUtil {
  private SqlDialectImplUtil() {
  }

  /** A resource of the dialect, by its path relative to the package of the class; null when there is none. */
  public static @Nullable InputStream openDialectResource(@NotNull Class<?> contextClass, @NotNull String path) {
    // The path is relative to the class's package unless it starts with '/'; the caller must close
    // the stream.
    return contextClass.getResourceAsStream(path);
  }
}
