package com.intellij.database.model.basic;

import com.intellij.database.model.properties.BasicReference;

import org.jetbrains.annotations.Nullable;

/** A primary or unique key. */
public interface BasicKey extends BasicConstraint {
  boolean isPrimary();
  /** Whether the key orders the rows (a clustering key) rather than identifying them. */
  default boolean isClustering() {
    // False unless an implementation overrides it; the underlying index has its own clustering
    // flag.
    return false;
  }
  @Nullable BasicIndex getUnderlyingIndex();
  @Nullable BasicReference getUnderlyingIndexRef();
}
