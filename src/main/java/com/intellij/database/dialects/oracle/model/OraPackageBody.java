/*
 * Models the body of an Oracle package; getPackage returns getParent, possibly null.
 */
package com.intellij.database.dialects.oracle.model;

import org.jetbrains.annotations.Nullable;

public interface OraPackageBody extends OraSchemaObject, OraSourceAware {
  default @Nullable OraPackage getPackage() {
    return getParent();
  }
  @Nullable OraPackage getParent();
}
