package com.intellij.database.model;

import org.jetbrains.annotations.NotNull;

/** A constraint of a table over some of its columns. */
public interface DasConstraint extends DasObject {
  /** The constrained columns, in order. */
  @NotNull MultiRef<? extends DasObject> getColumnsRef();
}
