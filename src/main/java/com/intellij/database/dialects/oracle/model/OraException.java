/*
 * Models an exception declared in an Oracle package; getPackage returns getParent, and getSchema
 * is declared separately.
 */
package com.intellij.database.dialects.oracle.model;

import com.intellij.database.model.basic.BasicModNamedElement;

import org.jetbrains.annotations.Nullable;

public interface OraException extends BasicModNamedElement {
  default @Nullable OraPackage getPackage() {
    return getParent();
  }
  @Nullable OraPackage getParent();
  @Nullable OraSchema getSchema();
}
