package com.intellij.database.model;

import com.intellij.database.Dbms;
import com.intellij.database.model.basic.BasicModModel;
import org.jetbrains.annotations.NotNull;

/** Makes a new, empty model of a DBMS. */
public interface ModelFactory {
  /**
   * Returns a modifiable model, so the caller can fill it with elements.
   */
  @NotNull BasicModModel createModel(@NotNull Dbms dbms);
}
