/*
 * Models a schema under the root that owns tables, views, routines and events and holds the object
 * grants given on it. Its collation is kept as a reference that getCollation resolves to a
 * collation element.
 */
package com.intellij.database.dialects.mysqlbase.model;

import com.intellij.database.model.basic.BasicModSchema;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.meta.BasicMetaReferenceId;
import com.intellij.database.model.properties.BasicReference;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface MysqlBaseSchema extends BasicModSchema, MysqlBaseGrantsHolder {
  BasicMetaReferenceId<MysqlBaseCollation> COLLATION_REF = BasicMetaReferenceId.create("Collation");
  @Nullable MysqlBaseCollation getCollation();
  /**
   * MysqlBaseTable.defaultCollationRef falls back to this reference when a table sets no collation
   * of its own.
   */
  @Nullable BasicReference getCollationRef();
  void setCollationRef(BasicReference ref);
  @NotNull ModNamingFamily<? extends MysqlBaseEvent> getEvents();
  @Nullable MysqlBaseRoot getParent();
  @NotNull ModNamingFamily<? extends MysqlBaseRoutine> getRoutines();
  @NotNull ModNamingFamily<? extends MysqlBaseTable> getTables();
  @NotNull ModNamingFamily<? extends MysqlBaseView> getViews();
  default @Nullable MysqlBaseRoot getRoot() {
    return getParent();
  }
}
