/*
 * Gives an element a position among its parent's children that can be set.
 */
package com.intellij.database.model.basic;

import com.intellij.database.model.meta.BasicMetaPropertyId;

/** The changeable form of {@link BasicArrangedElement}. */
public interface BasicModArrangedElement extends BasicArrangedElement, BasicModElement {
  /**
   * The position is a short; createOrGetReturnArgument sets 0 here for a routine's returned value.
   */
  BasicMetaPropertyId<Short> POSITION = BasicMetaPropertyId.create("Position");
  void setPosition(short position);
}
