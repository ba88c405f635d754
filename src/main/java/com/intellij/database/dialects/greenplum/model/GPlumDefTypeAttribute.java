/*
 * Models one attribute of a Greenplum defined type, which can be reached back through its parent.
 */
package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseDefTypeAttribute;

import org.jetbrains.annotations.Nullable;

public interface GPlumDefTypeAttribute extends PgGPlumBaseDefTypeAttribute {
  @Nullable GPlumDefType getParent();
  @Nullable GPlumSchema getSchema();
  /**
   * Alias for getParent, null when the parent is.
   */
  default @Nullable GPlumDefType getDefType() {
    return getParent();
  }
}
