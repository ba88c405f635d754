/*
 * Declares an argument of a generic routine. Its parent may be a routine in a schema or one in a
 * package, since both are GenericInnerRoutine.
 */
package com.intellij.database.dialects.generic.model;

import com.intellij.database.model.basic.BasicModArgument;

import org.jetbrains.annotations.Nullable;

public interface GenericArgument extends BasicModArgument {
  @Nullable GenericInnerRoutine getParent();
  default @Nullable GenericInnerRoutine getInnerRoutine() {
    return getParent();
  }
}
