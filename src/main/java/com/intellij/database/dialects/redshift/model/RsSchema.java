/*
 * Describes a Redshift schema inside a database, with an owner and grants. It owns families of
 * aggregates, defined types, operators, routines, tables and views, and each family getter is
 * declared non-null.
 */
package com.intellij.database.dialects.redshift.model;

import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresbase.model.PgBaseGrantsHolder;
import com.intellij.database.dialects.postgresbase.model.PgBaseObjectWithOwner;
import com.intellij.database.dialects.postgresbase.model.PgBaseSchema;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface RsSchema extends PgBaseSchema, PgBaseObjectWithOwner, PgBaseGrantsHolder, PgBaseCatalogObject, BasicModIdentifiedElement {
  @Nullable RsDatabase getParent();
  @Nullable RsSchema getSchema();
  @NotNull ModNamingIdentifyingFamily<? extends RsAggregate> getAggregates();
  @NotNull ModNamingIdentifyingFamily<? extends RsDefType> getDefTypes();
  @NotNull ModNamingIdentifyingFamily<? extends RsOperator> getOperators();
  @NotNull ModNamingIdentifyingFamily<? extends RsRoutine> getRoutines();
  @NotNull ModNamingIdentifyingFamily<? extends RsTable> getTables();
  @NotNull ModNamingIdentifyingFamily<? extends RsView> getViews();
  /**
   * Overrides the base database lookup with the parent, typed as the Redshift database, so callers
   * get the narrower type without a cast.
   */
  @Override
  default @Nullable RsDatabase getDatabase() {
    return getParent();
  }
}
