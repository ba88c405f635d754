package com.intellij.database.dialects;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;

/** Explains a DBMS's connection and statement errors, and offers fixes. */
public interface DatabaseErrorHandler {
  /** A change of the settings that may mend an error. */
  interface Fix {
    @NotNull @Nls String getName();

    void apply();
  }
}
