/*
 * Adapts the general foreign key to H2's property names. The referenced table name is read from,
 * and written to, the reference behind getRefTableRef, and the delete and update rules pass
 * straight through to the on-delete and on-update ones.
 */
package com.intellij.database.dialects.h2.model;

import com.intellij.database.model.properties.CascadeRule;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.BasicNameReference;
import org.jetbrains.annotations.NotNull;
import com.intellij.database.model.basic.BasicModForeignKey;

import org.jetbrains.annotations.Nullable;

public interface H2ForeignKey extends BasicModForeignKey {
  /** The name of the referenced table (in the key's schema). */
  default @Nullable String getRefTableName() {
    BasicReference ref = getRefTableRef();
    return ref == null ? null : ref.getName();
  }
  default void setRefTableName(@Nullable String refTableName) {
    setRefTableRef(BasicNameReference.create(refTableName));
  }
  default @NotNull CascadeRule getDelete() {
    return getOnDelete();
  }
  default void setDelete(@NotNull CascadeRule delete) {
    setOnDelete(delete);
  }
  default @NotNull CascadeRule getUpdate() {
    return getOnUpdate();
  }
  default void setUpdate(@NotNull CascadeRule update) {
    setOnUpdate(update);
  }
  @Nullable H2Table getParent();
  @Nullable H2Table getRefTable();
  /**
   * Returns the same element as getParent, so the two never differ.
   */
  default @Nullable H2Table getTable() {
    return getParent();
  }
}
