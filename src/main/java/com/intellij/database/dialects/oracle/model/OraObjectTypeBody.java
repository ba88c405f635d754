/*
 * Models the body of an Oracle object type; getObjectType returns getParent.
 */
package com.intellij.database.dialects.oracle.model;

import org.jetbrains.annotations.Nullable;

public interface OraObjectTypeBody extends OraSchemaObject, OraSourceAware {
  default @Nullable OraObjectType getObjectType() {
    return getParent();
  }
  @Nullable OraObjectType getParent();
}
