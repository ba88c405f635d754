package com.intellij.database.model;

import org.jetbrains.annotations.NotNull;

/** An object of a database: what the model's elements are to their readers. */
public interface DasObject {
  @NotNull String getName();

  @NotNull ObjectKind getKind();
}
