/*
 * Types a CockroachDB view held in a CRoachSchema. Unlike CRoachMatView, it extends BasicModView
 * rather than CRoachLikeStoredTable, so its indices are a plain ModFamily of BasicModIndex, not
 * CRoachIndex. Keys, foreign keys and checks are basic named families, columns are a positioned
 * family of CRoachViewColumn, and rules and triggers keep PgGPlumBase types.
 */
package com.intellij.database.dialects.cockroach.model;

import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresbase.model.PgBaseObjectWithOwner;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseRule;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseTrigger;
import com.intellij.database.model.basic.BasicModCheck;
import com.intellij.database.model.basic.BasicModForeignKey;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModIndex;
import com.intellij.database.model.basic.BasicModKey;
import com.intellij.database.model.basic.BasicModView;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CRoachView extends BasicModView, PgBaseObjectWithOwner, PgBaseCatalogObject, BasicModIdentifiedElement {
  @Nullable CRoachSchema getParent();
  /**
   * The loosest family type here, neither naming nor identifying. CRoachIndex.getParent is typed
   * CRoachLikeStoredTable, which this interface is not declared to extend.
   */
  @NotNull ModFamily<? extends BasicModIndex> getIndices();
  @NotNull ModNamingFamily<? extends BasicModKey> getKeys();
  @NotNull ModNamingFamily<? extends BasicModForeignKey> getForeignKeys();
  @NotNull ModNamingFamily<? extends BasicModCheck> getChecks();
  @NotNull ModPositioningNamingFamily<? extends CRoachViewColumn> getColumns();
  @NotNull ModNamingIdentifyingFamily<? extends PgGPlumBaseRule> getRules();
  @NotNull ModNamingIdentifyingFamily<? extends PgGPlumBaseTrigger> getTriggers();
  @Nullable CRoachRole getOwner();
  /**
   * getSchema comes from getParent, so both are null together.
   */
  @Override
  default @Nullable CRoachSchema getSchema() {
    return getParent();
  }
}
