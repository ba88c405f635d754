/*
 * Adds the SQL Server column flags to a table or table-type column: sparse, hidden and column set,
 * a default constraint given by name, and an optional sequence identity. Each has a property id, a
 * getter and a setter.
 */
package com.intellij.database.dialects.mssql.model;

import com.intellij.database.model.SequenceIdentity;
import com.intellij.database.model.basic.BasicModTableOrViewColumn;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.Nullable;

/** A column of a table or a table type. */
public interface MsStoredColumn extends BasicModTableOrViewColumn, MsExtendedPropertiesHolder {
  BasicMetaPropertyId<Boolean> SPARSE = BasicMetaPropertyId.create("Sparse");
  BasicMetaPropertyId<SequenceIdentity> SEQUENCE_IDENTITY = BasicMetaPropertyId.create("SequenceIdentity");
  BasicMetaPropertyId<Boolean> HIDDEN = BasicMetaPropertyId.create("Hidden");
  BasicMetaPropertyId<String> DEFAULT_CONSTRAINT_NAME = BasicMetaPropertyId.create("DefaultConstraintName");
  BasicMetaPropertyId<Boolean> COLUMN_SET = BasicMetaPropertyId.create("ColumnSet");
  /**
   * The flags are primitive booleans, so each reads as true or false with no unset state.
   */
  boolean isSparse();
  void setSparse(boolean sparse);
  boolean isHidden();
  void setHidden(boolean hidden);
  boolean isColumnSet();
  void setColumnSet(boolean columnSet);
  /**
   * The default constraint is linked by its name string, not by a reference to an
   * MsDefaultConstraint.
   */
  @Nullable String getDefaultConstraintName();
  void setDefaultConstraintName(String defaultConstraintName);
  @Nullable SequenceIdentity getSequenceIdentity();
  void setSequenceIdentity(SequenceIdentity sequenceIdentity);
}
