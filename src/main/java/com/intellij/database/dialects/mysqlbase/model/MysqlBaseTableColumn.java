/*
 * Models a table column with a collation reference, a column kind and an ON UPDATE expression;
 * getTable returns the parent table.
 */
package com.intellij.database.dialects.mysqlbase.model;

import com.intellij.database.model.basic.BasicModTableColumn;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.meta.BasicMetaReferenceId;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.ColumnKind;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface MysqlBaseTableColumn extends MysqlBaseLikeColumn, BasicModTableColumn {
  BasicMetaPropertyId<String> ON_UPDATE = BasicMetaPropertyId.create("OnUpdate");
  BasicMetaPropertyId<ColumnKind> COLUMN_KIND = BasicMetaPropertyId.create("ColumnKind");
  /**
   * Carries the same name, Collation, as the reference ids on the schema and the table, but is a
   * separate constant of this type.
   */
  BasicMetaReferenceId<MysqlBaseCollation> COLLATION_REF = BasicMetaReferenceId.create("Collation");
  @Nullable MysqlBaseCollation getCollation();
  @Nullable BasicReference getCollationRef();
  void setCollationRef(BasicReference ref);
  /**
   * Declared never null, unlike the collation and ON UPDATE values beside it.
   */
  @NotNull ColumnKind getColumnKind();
  void setColumnKind(ColumnKind columnKind);
  /**
   * Takes a plain string, which getOnUpdate and getOnUpdate_2 both return, since the first
   * forwards to the second.
   */
  void setOnUpdate(String onUpdate);
  @Nullable String getOnUpdate_2();
  /** {@link #getOnUpdate_2()} under the name that goes with {@link #setOnUpdate(String)}. */
  default @Nullable String getOnUpdate() {
    return getOnUpdate_2();
  }
  @Nullable MysqlBaseTable getParent();
  default @Nullable MysqlBaseTable getTable() {
    return getParent();
  }
}
