/*
 * Models a routine of an Oracle package; getPackage returns getParent, possibly null.
 */
package com.intellij.database.dialects.oracle.model;

import org.jetbrains.annotations.Nullable;

public interface OraPackageRoutine extends OraInnerRoutine {
  default @Nullable OraPackage getPackage() {
    return getParent();
  }
  @Nullable OraPackage getParent();
  @Nullable OraSchema getSchema();
}
