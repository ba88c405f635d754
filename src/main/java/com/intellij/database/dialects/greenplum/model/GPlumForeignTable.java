/*
 * Models a Greenplum foreign table, another GPlumTable in a schema. Like the local and external
 * tables, it has checks, rules and triggers families and setters for ancestor ids and distribution
 * keys. It adds options of its own.
 */
package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresbase.model.PgBaseObjectWithOwner;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseForeignTable;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface GPlumForeignTable extends GPlumTable, PgGPlumBaseForeignTable, PgBaseObjectWithOwner, PgBaseCatalogObject, BasicModIdentifiedElement {
  @Nullable GPlumSchema getParent();
  @NotNull ModNamingIdentifyingFamily<? extends GPlumCheck> getChecks();
  /**
   * Columns narrow to GPlumForeignTableColumn, which carries options of its own.
   */
  @NotNull ModPositioningNamingFamily<? extends GPlumForeignTableColumn> getColumns();
  @NotNull ModNamingIdentifyingFamily<? extends GPlumRule> getRules();
  @NotNull ModNamingIdentifyingFamily<? extends GPlumTrigger> getTriggers();
  void setAncestorIds(Long... ancestorIds);
  /**
   * Distribution keys come as Integer varargs, the same as on the local and external tables.
   */
  void setDistributionKeys(Integer... distributionKeys);
  void setOptions(String... options);
  @Nullable GPlumRole getOwner();
  @Override
  default @Nullable GPlumSchema getSchema() {
    return getParent();
  }
}
