/*
 * Types an ordinary CockroachDB table held in a CRoachSchema, combining CRoachTable with
 * CRoachLikeStoredTable. Checks, foreign keys, indices and keys come as CRoach-typed identifying
 * families, and columns come as a positioned family of CRoachLocalTableColumn. Each of these
 * element types names this table, or one of its supertypes, as its parent.
 */
package com.intellij.database.dialects.cockroach.model;

import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresbase.model.PgBaseObjectWithOwner;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseLocalTable;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseRule;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseTrigger;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CRoachLocalTable extends CRoachTable, CRoachLikeStoredTable, PgGPlumBaseLocalTable, PgBaseObjectWithOwner, PgBaseCatalogObject, BasicModIdentifiedElement {
  @Nullable CRoachSchema getParent();
  @NotNull ModNamingIdentifyingFamily<? extends CRoachCheck> getChecks();
  @NotNull ModPositioningNamingFamily<? extends CRoachLocalTableColumn> getColumns();
  @NotNull ModNamingIdentifyingFamily<? extends CRoachForeignKey> getForeignKeys();
  @NotNull ModNamingIdentifyingFamily<? extends CRoachIndex> getIndices();
  @NotNull ModNamingIdentifyingFamily<? extends CRoachKey> getKeys();
  @NotNull ModNamingIdentifyingFamily<? extends PgGPlumBaseRule> getRules();
  @NotNull ModNamingIdentifyingFamily<? extends PgGPlumBaseTrigger> getTriggers();
  /**
   * Takes ids rather than elements; calling it with no arguments passes an empty array.
   */
  void setAncestorIds(Long... ancestorIds);
  void setOptions(String... options);
  @Nullable CRoachRole getOwner();
  /**
   * CRoachTable and CRoachLikeStoredTable both redeclare getSchema as abstract. This default
   * satisfies both by returning getParent, so implementations need not supply one.
   */
  @Override
  default @Nullable CRoachSchema getSchema() {
    return getParent();
  }
}
