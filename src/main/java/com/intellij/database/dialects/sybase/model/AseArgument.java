/*
 * Models an argument of an ASE routine; getRoutine is a typed alias for getParent and shares its
 * nullability.
 */
package com.intellij.database.dialects.sybase.model;

import com.intellij.database.model.basic.BasicModArgument;

import org.jetbrains.annotations.Nullable;

public interface AseArgument extends BasicModArgument {
  @Nullable AseRoutine getParent();
  default @Nullable AseRoutine getRoutine() {
    return getParent();
  }
}
