package com.intellij.database.model.basic;

import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.meta.BasicMetaReferenceId;
import com.intellij.database.model.properties.BasicReference;

import org.jetbrains.annotations.Nullable;

/** The changeable form of {@link BasicKey}. */
public interface BasicModKey extends BasicKey, BasicModConstraint {
  BasicMetaPropertyId<Boolean> PRIMARY = BasicMetaPropertyId.create("Primary");
  /**
   * A reference id, not a property id: the underlying index is another element, set through
   * setUnderlyingIndexRef.
   */
  BasicMetaReferenceId<BasicIndex> UNDERLYING_INDEX_REF = BasicMetaReferenceId.create("UnderlyingIndex");
  /** {@link #isPrimary()} under the name that pairs it with its setter. */
  default boolean getPrimary() {
    return isPrimary();
  }
  /**
   * getPrimaryKey on a table or view finds its key by this flag.
   */
  void setPrimary(boolean primary);
  void setUnderlyingIndexRef(@Nullable BasicReference underlyingIndexRef);
}
