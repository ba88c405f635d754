/*
 * Types a CockroachDB materialized view held in a CRoachSchema. As a CRoachLikeStoredTable it
 * holds CRoachIndex entries, and its columns come as a positioned family of CRoachMatViewColumn,
 * along with rule and trigger families. Its keys, foreign keys and checks are only basic named
 * families.
 */
package com.intellij.database.dialects.cockroach.model;

import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresbase.model.PgBaseObjectWithOwner;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseMatView;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseRule;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseTrigger;
import com.intellij.database.model.basic.BasicModCheck;
import com.intellij.database.model.basic.BasicModForeignKey;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModKey;
import com.intellij.database.model.basic.BasicModSourceAware;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CRoachMatView extends CRoachLikeStoredTable, PgGPlumBaseMatView, PgBaseObjectWithOwner, PgBaseCatalogObject, BasicModIdentifiedElement, BasicModSourceAware {
  void setOptions(String... options);
  @Nullable CRoachRole getOwner();
  @Nullable CRoachSchema getParent();
  /**
   * Keys, foreign keys and checks use ModNamingFamily of basic element types. CRoachLocalTable
   * instead uses ModNamingIdentifyingFamily of CRoachKey, CRoachForeignKey and CRoachCheck.
   */
  @NotNull ModNamingFamily<? extends BasicModKey> getKeys();
  @NotNull ModNamingFamily<? extends BasicModForeignKey> getForeignKeys();
  @NotNull ModNamingFamily<? extends BasicModCheck> getChecks();
  @NotNull ModPositioningNamingFamily<? extends CRoachMatViewColumn> getColumns();
  /**
   * Same CRoachIndex type as a local table uses; CRoachIndex.getParent is typed
   * CRoachLikeStoredTable, so it covers this view too.
   */
  @NotNull ModNamingIdentifyingFamily<? extends CRoachIndex> getIndices();
  @NotNull ModNamingIdentifyingFamily<? extends PgGPlumBaseRule> getRules();
  @NotNull ModNamingIdentifyingFamily<? extends PgGPlumBaseTrigger> getTriggers();
  /**
   * Resolves getSchema from getParent, satisfying the abstract declaration in
   * CRoachLikeStoredTable.
   */
  @Override
  default @Nullable CRoachSchema getSchema() {
    return getParent();
  }
}
