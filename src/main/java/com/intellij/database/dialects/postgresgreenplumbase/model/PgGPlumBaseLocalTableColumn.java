/*
 * Adds a sequence linked by reference to a table column, along with a schema accessor that may
 * return null.
 */
package com.intellij.database.dialects.postgresgreenplumbase.model;

import com.intellij.database.model.meta.BasicMetaReferenceId;
import com.intellij.database.model.properties.BasicReference;

import org.jetbrains.annotations.Nullable;

public interface PgGPlumBaseLocalTableColumn extends PgGPlumBaseTableColumn {
  /**
   * Only the reference is set. getBelongingSequence returns the sequence it names, or null.
   */
  BasicMetaReferenceId<PgGPlumBaseSequence> BELONGING_SEQUENCE_REF = BasicMetaReferenceId.create("BelongingSequence");
  @Nullable PgGPlumBaseSequence getBelongingSequence();
  @Nullable BasicReference getBelongingSequenceRef();
  void setBelongingSequenceRef(@Nullable BasicReference ref);
  @Nullable PgGPlumBaseSchema getSchema();
}
