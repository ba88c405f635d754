package com.intellij.database.model.properties;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Objects;

/** One column of an index's key: the column's name and how the index takes it (e.g. "1", "-1", "text", "hashed"). */
public final class IndexColumn {
  public final @NotNull String name;
  public final @NotNull String kind;

  /** A null kind (the column taken as it is) is the empty kind. */
  public IndexColumn(@NotNull String name, @Nullable String kind) {
    this.name = name;
    // A null kind and an empty kind are one value here. Equality and the text form can't tell them
    // apart.
    this.kind = kind == null ? "" : kind;
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof IndexColumn && name.equals(((IndexColumn)o).name) && kind.equals(((IndexColumn)o).kind);
  }

  @Override
  public int hashCode() {
    return Objects.hash(name, kind);
  }

  @Override
  public String toString() {
    // An empty kind leaves a trailing space.
    return name + " " + kind;
  }
}
