/*
 * Adds to a schema the time it was last introspected and a version number for that run, on top of
 * the introspection level it gets as an introspectable area.
 */
package com.intellij.database.model.basic;

import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.Nullable;

import java.util.Date;

/** The changeable form of {@link BasicSchema}. */
public interface BasicModSchema extends BasicSchema, BasicModNamespace, BasicModNamedElement, BasicModIntrospectableArea {
  /**
   * The timestamp is a java.util.Date and may be null.
   */
  BasicMetaPropertyId<Date> INTROSPECTION_TIMESTAMP = BasicMetaPropertyId.create("IntrospectionTimestamp");
  /**
   * An int, so it can't be null; it is set apart from the timestamp.
   */
  BasicMetaPropertyId<Integer> INTROSPECTION_VERSION = BasicMetaPropertyId.create("IntrospectionVersion");
  void setIntrospectionTimestamp(@Nullable Date introspectionTimestamp);
  void setIntrospectionVersion(int introspectionVersion);
}
