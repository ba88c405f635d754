package com.intellij.sql.psi;

import org.jetbrains.annotations.NotNull;

/** The SQL type of an expression, as far as the debugger asks: its category. */
public interface SqlType {
  @NotNull Category getCategory();

  enum Category {
    UNKNOWN,
    BOOLEAN
  }
}
