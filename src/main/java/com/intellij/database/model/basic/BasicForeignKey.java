package com.intellij.database.model.basic;

import com.intellij.database.model.ModelUtil;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.CascadeRule;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

/** A foreign key. */
public interface BasicForeignKey extends BasicConstraint {
  @Nullable BasicTableOrView getRefTable();
  @Nullable BasicReference getRefTableRef();
  /** The schema of the referenced table; null while that table is not found. */
  default @Nullable BasicSchema getRefSchema() {
    // A table not found gives null, not the schema its reference names.
    BasicTableOrView table = getRefTable();
    return table == null ? null : table.getSchema();
  }
  /** The name of the referenced table as its reference holds it, found or not; null for no reference. */
  default @Nullable String getRefTableName() {
    BasicReference ref = getRefTableRef();
    // Still set while the table is not found.
    return ref == null ? null : ref.getName();
  }
  @NotNull List<String> getRefColNames();
  @Nullable String getRefKeyName();
  @NotNull CascadeRule getOnDelete();
  @NotNull CascadeRule getOnUpdate();
  /** The key of the referenced table named {@link #getRefKeyName()}, or null. */
  default @Nullable BasicKey getRefKey() {
    BasicTableOrView table = getRefTable();
    String name = getRefKeyName();
    // The key is looked up by exact name among the referenced table's keys.
    return table == null || name == null ? null : (BasicKey)ModelUtil.findChild(table.familyOf(ObjectKind.KEY), name);
  }
  /** The referenced columns named by {@link #getRefColNames()}; null for a name that is not there. */
  default @NotNull List<? extends BasicLikeColumn> getRefCols() {
    BasicTableOrView table = getRefTable();
    // A table not found gives one null per referenced name, in order.
    return ModelUtil.findColumns(table == null ? null : table.getColumns(), getRefColNames());
  }
}
