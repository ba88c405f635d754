package com.intellij.database.datagrid.mutating;

import org.jetbrains.annotations.Nullable;

/** A column as the data editor knows it: here, the type name that the database gives it. */
public interface ColumnDescriptor {
  /** The type's name as the database writes it (without size), or null when it tells none. */
  @Nullable String getTypeName();
}
