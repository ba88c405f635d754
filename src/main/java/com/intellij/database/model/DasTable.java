package com.intellij.database.model;

import com.intellij.util.containers.JBIterable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** A table or a view of a database: an object with columns, keys, indices and triggers below it. */
public interface DasTable extends DasObject {
  /** The objects below the table of that kind (all of them for null). */
  @NotNull JBIterable<? extends DasObject> getDasChildren(@Nullable ObjectKind kind);
}
