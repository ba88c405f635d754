package com.intellij.sql.psi;

import org.jetbrains.annotations.NotNull;

/** An option of a select clause: {@code DISTINCT} or {@code ALL}. */
public interface SqlSelectOption extends SqlElement {
  /** The option's words, in upper case. */
  @NotNull String getOptionName();
}
