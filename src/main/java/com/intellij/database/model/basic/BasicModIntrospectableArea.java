/*
 * Adds a setter for how deeply an introspected area, such as a schema, was read.
 */
package com.intellij.database.model.basic;

import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.properties.Level;

import org.jetbrains.annotations.Nullable;

/** The changeable form of {@link BasicIntrospectableArea}. */
public interface BasicModIntrospectableArea extends BasicIntrospectableArea, BasicModElement {
  /**
   * The level may be null; getIntrospectionLevel gives back null then.
   */
  BasicMetaPropertyId<Level> INTROSPECTION_LEVEL = BasicMetaPropertyId.create("IntrospectionLevel");
  void setIntrospectionLevel(@Nullable Level introspectionLevel);
}
