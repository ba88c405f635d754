/*
 * Describes a sequence in a schema by its optional identity, cache size and cycle flag.
 */
package com.intellij.database.model.basic;

import com.intellij.database.model.SequenceIdentity;

import org.jetbrains.annotations.Nullable;

/** A sequence. */
public interface BasicSequence extends BasicNamedElement, BasicSchemaObject {
  @Nullable SequenceIdentity getSequenceIdentity();
  long getCacheSize();
  boolean isCycled();
}
