/*
 * Adds the settable properties of a sequence: its identity settings, its cache size and whether it
 * cycles.
 */
package com.intellij.database.model.basic;

import com.intellij.database.model.SequenceIdentity;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.Nullable;

/** The changeable form of {@link BasicSequence}. */
public interface BasicModSequence extends BasicSequence, BasicModNamedElement {
  /**
   * The name string is the same as for BasicModTableColumn's constant of the same name.
   */
  BasicMetaPropertyId<SequenceIdentity> SEQUENCE_IDENTITY = BasicMetaPropertyId.create("SequenceIdentity");
  /**
   * A long, so the cache size can't be null.
   */
  BasicMetaPropertyId<Long> CACHE_SIZE = BasicMetaPropertyId.create("CacheSize");
  BasicMetaPropertyId<Boolean> CYCLED = BasicMetaPropertyId.create("Cycled");
  /**
   * Takes null, which leaves the sequence without identity settings.
   */
  void setSequenceIdentity(@Nullable SequenceIdentity sequenceIdentity);
  void setCacheSize(long cacheSize);
  void setCycled(boolean cycled);
}
