/*
 * Declares an Exasol role held under the root; getRoot returns its parent.
 */
package com.intellij.database.dialects.exasol.model;

import org.jetbrains.annotations.Nullable;

public interface ExaRole extends ExaGrantee {
  @Nullable ExaRoot getParent();
  default @Nullable ExaRoot getRoot() {
    return getParent();
  }
}
