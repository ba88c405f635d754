package com.intellij.database.datagrid;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** Takes the results of a query as the grid shows them; here, the result's columns. */
public interface DataConsumer {
  /** A result column: its label and the type name the database gives it. */
  final class Column {
    public final @NotNull String name;
    public final @Nullable String typeName;

    public Column(@NotNull String name, @Nullable String typeName) {
      this.name = name;
      this.typeName = typeName;
    }
  }
}
