/*
 * A named stream in a Snowflake schema that points at one table through a reference and carries an
 * append-only flag.
 */
package com.intellij.database.dialects.snowflake.model;

import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.meta.BasicMetaReferenceId;
import com.intellij.database.model.properties.BasicReference;

import org.jetbrains.annotations.Nullable;

public interface SFlakeStream extends BasicModNamedElement {
  /**
   * The reference id is typed to SFlakeTable, which matches getTarget, the getter that gives the
   * table behind the stored reference.
   */
  BasicMetaReferenceId<SFlakeTable> TARGET_REF = BasicMetaReferenceId.create("Target");
  BasicMetaPropertyId<Boolean> APPEND_ONLY = BasicMetaPropertyId.create("AppendOnly");
  boolean isAppendOnly();
  void setAppendOnly(boolean value);
  @Nullable SFlakeSchema getParent();
  /**
   * The resolved table and the raw reference are both nullable; setTargetRef changes only the raw
   * reference.
   */
  @Nullable SFlakeTable getTarget();
  @Nullable BasicReference getTargetRef();
  void setTargetRef(BasicReference value);
  @Override
  default @Nullable SFlakeSchema getSchema() {
    return getParent();
  }
}
