package com.intellij.database.model.basic;

import com.intellij.database.model.properties.BasicReference;

import org.jetbrains.annotations.Nullable;

/** A primary or unique key. */
public interface BasicKey extends BasicConstraint {
  boolean isPrimary();
  @Nullable BasicIndex getUnderlyingIndex();
  @Nullable BasicReference getUnderlyingIndexRef();
}
