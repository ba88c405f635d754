/*
 * Adds a setter for the id the database gives an element.
 */
package com.intellij.database.model.basic;

import com.intellij.database.model.meta.BasicMetaPropertyId;

/** The changeable form of {@link BasicIdentifiedElement}. */
public interface BasicModIdentifiedElement extends BasicIdentifiedElement, BasicModElement {
  /**
   * A long, read back through getObjectId.
   */
  BasicMetaPropertyId<Long> OBJECT_ID = BasicMetaPropertyId.create("ObjectId");
  void setObjectId(long objectId);
}
