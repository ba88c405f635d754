package com.intellij.database.model;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** An object of a database: what the model's elements are to their readers. */
public interface DasObject {
  @NotNull String getName();

  @NotNull ObjectKind getKind();

  /** The object's comment; null for none. */
  default @Nullable String getComment() {
    // There is no comment by default; kinds that store one override this.
    return null;
  }

  /** The object that holds this one; null for the root. */
  @Nullable DasObject getDasParent();
}
