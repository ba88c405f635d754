/*
 * Foreign table under a schema: a PgTable whose families hold ordered foreign-table columns,
 * checks, rules and triggers, with ancestor ids, options and an owning role.
 */
package com.intellij.database.dialects.postgres.model;

import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresbase.model.PgBaseObjectWithOwner;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseForeignTable;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PgForeignTable extends PgTable, PgGPlumBaseForeignTable, PgBaseObjectWithOwner, PgBaseCatalogObject, BasicModIdentifiedElement {
  @Nullable PgSchema getParent();
  @NotNull ModNamingIdentifyingFamily<? extends PgCheck> getChecks();
  /**
   * Columns are PgForeignTableColumn kept in order, and each finds its schema through this table.
   */
  @NotNull ModPositioningNamingFamily<? extends PgForeignTableColumn> getColumns();
  @NotNull ModNamingIdentifyingFamily<? extends PgRule> getRules();
  @NotNull ModNamingIdentifyingFamily<? extends PgTrigger> getTriggers();
  /**
   * Ancestor ids are boxed Long values given as varargs.
   */
  void setAncestorIds(Long... ancestorIds);
  void setOptions(String... options);
  @Nullable PgRole getOwner();
  /**
   * The schema is the parent; columns rely on this when they ask for their own schema.
   */
  @Override
  default @Nullable PgSchema getSchema() {
    return getParent();
  }
}
