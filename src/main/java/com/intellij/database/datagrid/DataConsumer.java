package com.intellij.database.datagrid;

import com.intellij.database.data.types.SizeProvider;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** Takes the results of a query as the grid shows them; here, the result's columns. */
public interface DataConsumer {
  /** A result column: its label and the type name the database gives it. */
  final class Column implements SizeProvider {
    public final @NotNull String name;
    public final @Nullable String typeName;
    /** The column's precision (length, digits) as the driver tells it; -1 where it tells none. */
    public final int precision;

    /**
     * Without a precision the column reports -1, the same as when the driver tells none.
     */
    public Column(@NotNull String name, @Nullable String typeName) {
      this(name, typeName, -1);
    }

    public Column(@NotNull String name, @Nullable String typeName, int precision) {
      this.name = name;
      this.typeName = typeName;
      this.precision = precision;
    }

    /**
     * The size is the precision as it stands, -1 included.
     */
    @Override
    public int getSize() {
      return precision;
    }
  }
}
