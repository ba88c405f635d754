/*
 * Adds a setter for how much detail of an object was read.
 */
package com.intellij.database.model.basic;

import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.properties.Level;

import org.jetbrains.annotations.Nullable;

/** The changeable form of {@link BasicMultiLevelObject}. */
public interface BasicModMultiLevelObject extends BasicMultiLevelObject, BasicModElement {
  /**
   * The level may be null, so the detail can be left unset.
   */
  BasicMetaPropertyId<Level> DETAILS_LEVEL = BasicMetaPropertyId.create("DetailsLevel");
  void setDetailsLevel(@Nullable Level detailsLevel);
}
