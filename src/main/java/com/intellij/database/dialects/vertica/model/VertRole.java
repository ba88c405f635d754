/*
 * A grantee that lives in a VertDatabase; getDatabase() just returns the parent.
 */
package com.intellij.database.dialects.vertica.model;

import org.jetbrains.annotations.Nullable;

public interface VertRole extends VertGrantee {
  @Nullable VertDatabase getParent();
  @Override
  default @Nullable VertDatabase getDatabase() {
    return getParent();
  }
}
