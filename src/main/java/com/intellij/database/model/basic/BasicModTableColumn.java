/*
 * Adds settable identity settings and an auto-increment flag to a table column.
 */
package com.intellij.database.model.basic;

import com.intellij.database.model.SequenceIdentity;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.Nullable;

/** The changeable form of {@link BasicTableColumn}. */
public interface BasicModTableColumn extends BasicTableColumn, BasicModTableOrViewColumn {
  /**
   * The name string is the same as for BasicModSequence's constant, so a column and a sequence
   * hold their identity settings under one property name.
   */
  BasicMetaPropertyId<SequenceIdentity> SEQUENCE_IDENTITY = BasicMetaPropertyId.create("SequenceIdentity");
  BasicMetaPropertyId<Boolean> AUTO_INC = BasicMetaPropertyId.create("AutoInc");
  /**
   * Takes null, which leaves the column without identity settings.
   */
  void setSequenceIdentity(@Nullable SequenceIdentity sequenceIdentity);
  void setAutoInc(boolean autoInc);
}
