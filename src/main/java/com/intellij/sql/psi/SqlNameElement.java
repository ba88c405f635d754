package com.intellij.sql.psi;

import org.jetbrains.annotations.NotNull;

/** An element that names something: an identifier or a reference. */
public interface SqlNameElement extends SqlElement {
  /** The name, unquoted. */
  @NotNull String getName();
}
