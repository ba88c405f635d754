/*
 * A routine whose parent is a schema, with source and dependency ids.
 */
package com.intellij.database.dialects.oracle.model;

import org.jetbrains.annotations.Nullable;

public interface OraSingleRoutine extends OraRoutine, OraMajorObject, OraSourceAware {
  @Nullable OraSchema getParent();
}
