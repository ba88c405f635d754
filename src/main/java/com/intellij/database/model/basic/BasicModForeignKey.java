/*
 * Adds the settable properties of a foreign key: the referenced table, the referenced columns and
 * key, and the cascade rules on delete and update.
 */
package com.intellij.database.model.basic;

import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.meta.BasicMetaReferenceId;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.CascadeRule;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

/** The changeable form of {@link BasicForeignKey}. */
public interface BasicModForeignKey extends BasicForeignKey, BasicModConstraint {
  /**
   * This override narrows the return type, so the referenced table comes back in its changeable
   * form; it may be null.
   */
  @Override @org.jetbrains.annotations.Nullable BasicModTableOrView getRefTable();
  /**
   * This is a reference id, not a property id: the table is held as a BasicReference given to
   * setRefTableRef, apart from the object getRefTable returns.
   */
  BasicMetaReferenceId<BasicTableOrView> REF_TABLE_REF = BasicMetaReferenceId.create("RefTable");
  /**
   * Referenced columns, held by name in a list.
   */
  BasicMetaPropertyId<List<String>> REF_COL_NAMES = BasicMetaPropertyId.create("RefColNames");
  BasicMetaPropertyId<String> REF_KEY_NAME = BasicMetaPropertyId.create("RefKeyName");
  /**
   * The rule for each event is never null: setOnDelete and setOnUpdate take a non-null
   * CascadeRule.
   */
  BasicMetaPropertyId<CascadeRule> ON_DELETE = BasicMetaPropertyId.create("OnDelete");
  BasicMetaPropertyId<CascadeRule> ON_UPDATE = BasicMetaPropertyId.create("OnUpdate");
  void setRefTableRef(@Nullable BasicReference refTableRef);
  void setRefColNames(List<String> refColNames);
  void setRefKeyName(@Nullable String refKeyName);
  void setOnDelete(@NotNull CascadeRule onDelete);
  void setOnUpdate(@NotNull CascadeRule onUpdate);
}
