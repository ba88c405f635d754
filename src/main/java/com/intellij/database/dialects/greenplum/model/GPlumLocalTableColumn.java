/*
 * Models a column of a Greenplum local table. It is typed by a defined type and may be tied to a
 * sequence that belongs to it.
 */
package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseLocalTableColumn;

import org.jetbrains.annotations.Nullable;

public interface GPlumLocalTableColumn extends PgGPlumBaseLocalTableColumn {
  @Nullable GPlumLocalTable getParent();
  @Nullable GPlumSchema getSchema();
  @Nullable GPlumSequence getBelongingSequence();
  @Nullable GPlumDefType getType();
  /**
   * Alias of getParent.
   */
  default @Nullable GPlumLocalTable getLocalTable() {
    return getParent();
  }
}
