package com.intellij.database.model;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** An object of a data type: a column, an argument. */
public interface DasTypedObject extends DasObject {
  /**
   * Never null; DataType.UNKNOWN stands for a type not known.
   */
  @NotNull DataType getDataType();

  /** The default as written; null for none. */
  @Nullable String getDefault();

  boolean isNotNull();
}
