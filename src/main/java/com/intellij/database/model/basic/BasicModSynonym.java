/*
 * Adds a settable target to a synonym.
 */
package com.intellij.database.model.basic;

import com.intellij.database.model.meta.BasicMetaReferenceId;
import com.intellij.database.model.properties.BasicReference;

import org.jetbrains.annotations.Nullable;

/** The changeable form of {@link BasicSynonym}. */
public interface BasicModSynonym extends BasicSynonym, BasicModNamedElement {
  /**
   * Typed to BasicElement, so a synonym can point to an element of any kind; it is held as a
   * BasicReference and may be null.
   */
  BasicMetaReferenceId<BasicElement> TARGET_OBJECT_REF = BasicMetaReferenceId.create("TargetObject");
  void setTargetObjectRef(@Nullable BasicReference targetObjectRef);
}
