/*
 * Models an H2 sequence and maps H2's property names onto the general sequence. Cycle and cached
 * pass straight to cycled and cache size, while start, minimum, maximum and increment are the four
 * parts of one SequenceIdentity. Each setter for a part reads the current identity, builds a new
 * one with only that part changed and stores it, so parts set earlier are kept.
 */
package com.intellij.database.dialects.h2.model;

import com.intellij.database.model.SequenceIdentity;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModSequence;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.Nullable;

public interface H2Sequence extends BasicModSequence, BasicModIdentifiedElement {
  default boolean isCycle() {
    return isCycled();
  }
  default void setCycle(boolean cycle) {
    setCycled(cycle);
  }
  default long getCached() {
    return getCacheSize();
  }
  default void setCached(long cached) {
    setCacheSize(cached);
  }
  /** The first value; the sequence identity's next one. */
  default @Nullable Long getStart() {
    return sequenceIdentity().getNext();
  }
  default void setStart(@Nullable Long start) {
    SequenceIdentity i = sequenceIdentity();
    // Start maps to the identity's next value. For example, with min 1, next 5, increment 2 and
    // max 100, setStart(10) stores (1, 10, 2, 100).
    setSequenceIdentity(SequenceIdentity.of(i.getMin(), start, i.getIncrement(), i.getMax()));
  }
  /** The least value; null for the default one. */
  default @Nullable Long getMin() {
    return sequenceIdentity().getMin();
  }
  default void setMin(@Nullable Long min) {
    SequenceIdentity i = sequenceIdentity();
    setSequenceIdentity(SequenceIdentity.of(min, i.getNext(), i.getIncrement(), i.getMax()));
  }
  /** The greatest value; null for the default one. */
  default @Nullable Long getMax() {
    return sequenceIdentity().getMax();
  }
  default void setMax(@Nullable Long max) {
    SequenceIdentity i = sequenceIdentity();
    setSequenceIdentity(SequenceIdentity.of(i.getMin(), i.getNext(), i.getIncrement(), max));
  }
  default @Nullable Long getIncrement() {
    return sequenceIdentity().getIncrement();
  }
  default void setIncrement(@Nullable Long increment) {
    SequenceIdentity i = sequenceIdentity();
    setSequenceIdentity(SequenceIdentity.of(i.getMin(), i.getNext(), increment, i.getMax()));
  }
  private @org.jetbrains.annotations.NotNull SequenceIdentity sequenceIdentity() {
    // A sequence with no identity yet reads as SequenceIdentity.UNKNOWN, so no getter or setter
    // here handles null. The first setter call stores UNKNOWN's other parts together with the one
    // it is given.
    SequenceIdentity identity = getSequenceIdentity();
    return identity == null ? SequenceIdentity.UNKNOWN : identity;
  }
  BasicMetaPropertyId<Boolean> AUTO_CREATED = BasicMetaPropertyId.create("AutoCreated");
  BasicMetaPropertyId<Long> CACHE_SIZE = BasicMetaPropertyId.create("CacheSize");
  BasicMetaPropertyId<Boolean> CYCLED = BasicMetaPropertyId.create("Cycled");
  void setAutoCreated(boolean autoCreated);
  void setCacheSize(long cacheSize);
  void setCycled(boolean cycled);
  @Nullable H2Schema getParent();
  @Override
  default @Nullable H2Schema getSchema() {
    return getParent();
  }
}
