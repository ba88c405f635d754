/*
 * A trigger whose parent is a view; getView returns that parent.
 */
package com.intellij.database.dialects.oracle.model;

import org.jetbrains.annotations.Nullable;

public interface OraViewTrigger extends OraTrigger {
  @Nullable OraView getParent();
  default @Nullable OraView getView() {
    return getParent();
  }
}
