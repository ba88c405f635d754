/*
 * Adds a settable specific name to a routine.
 */
package com.intellij.database.model.basic;

import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.Nullable;

/** The changeable form of {@link BasicSpecificRoutine}. */
public interface BasicModSpecificRoutine extends BasicSpecificRoutine, BasicModRoutine {
  /**
   * This name is separate from the routine's own name and may be null.
   */
  BasicMetaPropertyId<String> SPECIFIC_NAME = BasicMetaPropertyId.create("SpecificName");
  void setSpecificName(@Nullable String specificName);
}
