/*
 * Models a collection type declared directly in an Oracle schema.
 */
package com.intellij.database.dialects.oracle.model;

import org.jetbrains.annotations.Nullable;

public interface OraCollectionType extends OraCollectionTypeBase, OraMajorObject {
  @Nullable OraSchema getParent();
}
