/*
 * Models a materialized view in a Greenplum schema. As a GPlumLikeStoredTable it has GPlumIndex
 * children like a local table, along with rules, triggers, options, an owner and a tablespace. It
 * is also source-aware through BasicModSourceAware.
 */
package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresbase.model.PgBaseObjectWithOwner;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseMatView;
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

public interface GPlumMatView extends GPlumLikeStoredTable, PgGPlumBaseMatView, PgBaseObjectWithOwner, PgBaseCatalogObject, BasicModIdentifiedElement, BasicModSourceAware {
  @Nullable GPlumSchema getParent();
  /**
   * Keys, foreign keys and checks are typed only as generic BasicMod families. By contrast, a
   * local table uses the GPlumKey, GPlumForeignKey and GPlumCheck families.
   */
  @NotNull ModNamingFamily<? extends BasicModKey> getKeys();
  @NotNull ModNamingFamily<? extends BasicModForeignKey> getForeignKeys();
  @NotNull ModNamingFamily<? extends BasicModCheck> getChecks();
  /**
   * Columns are GPlumMatViewColumn, which extends the PostgreSQL like-column base rather than a
   * table column base.
   */
  @NotNull ModPositioningNamingFamily<? extends GPlumMatViewColumn> getColumns();
  @NotNull ModNamingIdentifyingFamily<? extends GPlumIndex> getIndices();
  @NotNull ModNamingIdentifyingFamily<? extends GPlumRule> getRules();
  @NotNull ModNamingIdentifyingFamily<? extends GPlumTrigger> getTriggers();
  void setOptions(String... options);
  @Nullable GPlumRole getOwner();
  @Nullable GPlumTablespace getTablespace();
  @Override
  default @Nullable GPlumSchema getSchema() {
    return getParent();
  }
}
