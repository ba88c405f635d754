/*
 * Materialized view under a schema, aware of its source, with ordered columns, indices, rules,
 * triggers, options, an owner and a tablespace. As a PgLikeStoredTable, it can parent PgIndex
 * elements just as a local table does.
 */
package com.intellij.database.dialects.postgres.model;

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

public interface PgMatView extends PgLikeStoredTable, PgGPlumBaseMatView, PgBaseObjectWithOwner, PgBaseCatalogObject, BasicModIdentifiedElement, BasicModSourceAware {
  @Nullable PgSchema getParent();
  /**
   * Keys, foreign keys and checks are typed only as generic basic elements in naming families,
   * while a local table uses PostgreSQL element types with identifiers.
   */
  @NotNull ModNamingFamily<? extends BasicModKey> getKeys();
  @NotNull ModNamingFamily<? extends BasicModForeignKey> getForeignKeys();
  @NotNull ModNamingFamily<? extends BasicModCheck> getChecks();
  @NotNull ModPositioningNamingFamily<? extends PgMatViewColumn> getColumns();
  @NotNull ModNamingIdentifyingFamily<? extends PgIndex> getIndices();
  @NotNull ModNamingIdentifyingFamily<? extends PgRule> getRules();
  @NotNull ModNamingIdentifyingFamily<? extends PgTrigger> getTriggers();
  /**
   * Options go in as varargs strings.
   */
  void setOptions(String... options);
  @Nullable PgRole getOwner();
  @Nullable PgTablespace getTablespace();
  /**
   * Returns the parent; PgMatViewColumn declares its own getSchema instead of deriving it from
   * here.
   */
  @Override
  default @Nullable PgSchema getSchema() {
    return getParent();
  }
}
