package com.intellij.database.dialects.postgresgreenplumbase.model;

import org.jetbrains.annotations.NotNull;
import com.intellij.database.model.basic.BasicModel;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModSequence;
import com.intellij.database.model.basic.BasicModTypedElement;
import com.intellij.database.model.meta.BasicMetaPropertyId;

/**
 * A sequence of the PostgreSQL and Greenplum models, with a value type; OWNED_BY_COLUMN keys the
 * flag that both isOwnedByColumn and isBelongsToColumn report.
 */
public interface PgGPlumBaseSequence extends BasicModNamedElement, BasicModSequence, BasicModTypedElement {
  BasicMetaPropertyId<Boolean> OWNED_BY_COLUMN = BasicMetaPropertyId.create("OwnedByColumn");
  boolean isOwnedByColumn();
  void setOwnedByColumn(boolean ownedByColumn);
  /** Whether the sequence belongs to a table column (OWNED BY): the same as {@link #isOwnedByColumn()}. */
  default boolean isBelongsToColumn() {
    return isOwnedByColumn();
  }
  /** A sequence always stands in a model. */
  @Override
  @NotNull BasicModel getModel();
}
