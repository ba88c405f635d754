/*
 * A projection of a Vertica table: a table-like, BasicModSourceAware element with its own
 * positioned columns, owned by a VertTable. A boolean super-projection flag is kept both through a
 * property id and through a getter and setter pair.
 */
package com.intellij.database.dialects.vertica.model;

import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModLikeTable;
import com.intellij.database.model.basic.BasicModSourceAware;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.basic.BasicSchema;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface VertProjection extends BasicModLikeTable, BasicModSourceAware, BasicModIdentifiedElement {
  /**
   * Boolean property id whose name matches isSuperProjection() and setSuperProjection() below.
   */
  BasicMetaPropertyId<Boolean> SUPER_PROJECTION = BasicMetaPropertyId.create("SuperProjection");
  @NotNull ModPositioningNamingFamily<? extends VertProjectionColumn> getColumns();
  @Nullable VertTable getParent();
  /**
   * Null when the inherited schema is null or not a VertSchema.
   */
  default @Nullable VertSchema getSchema_2() {
    BasicSchema schema = getSchema();
    return schema instanceof VertSchema ? (VertSchema)schema : null;
  }
  boolean isSuperProjection();
  void setSuperProjection(boolean superProjection);
  /**
   * Returns getParent() unchanged, so the table and the parent are one object.
   */
  default @Nullable VertTable getTable() {
    return getParent();
  }
}
