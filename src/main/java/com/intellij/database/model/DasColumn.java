package com.intellij.database.model;

import org.jetbrains.annotations.NotNull;

/** A column of a table or view. */
public interface DasColumn extends DasTypedObject {
  /** The name of the table or view the column belongs to. */
  @NotNull String getTableName();
}
