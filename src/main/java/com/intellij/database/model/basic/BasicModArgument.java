/*
 * Adds to a routine argument the property and setter for its direction;
 * BasicModRoutine.createOrGetReturnArgument sets the RETURN direction this way.
 */
package com.intellij.database.model.basic;

import com.intellij.database.model.ArgumentDirection;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.NotNull;

/** The changeable form of {@link BasicArgument}. */
public interface BasicModArgument extends BasicArgument, BasicModNamedElement, BasicModTypedElement, BasicModArrangedElement {
  /**
   * BasicModRoutine finds the return argument by comparing the direction with RETURN.
   */
  BasicMetaPropertyId<ArgumentDirection> ARGUMENT_DIRECTION = BasicMetaPropertyId.create("ArgumentDirection");
  void setArgumentDirection(@NotNull ArgumentDirection argumentDirection);
}
