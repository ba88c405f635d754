/*
 * Models an aggregate inside a Greenplum schema and links it to its arguments, its owner role, a
 * sort operator, and the transition and final routines. Each single-object reference here may be
 * null.
 */
package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresbase.model.PgBaseObjectWithOwner;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseAggregate;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.families.ModPositioningNamingFamily;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface GPlumAggregate extends PgGPlumBaseAggregate, PgBaseObjectWithOwner, PgBaseCatalogObject, BasicModIdentifiedElement {
  @Nullable GPlumSchema getParent();
  /**
   * Never null by contract, unlike the single-object references that follow. The arguments are
   * kept in a ModPositioningNamingFamily.
   */
  @NotNull ModPositioningNamingFamily<? extends GPlumAggregateArgument> getArguments();
  @Nullable GPlumRoutine getFinal();
  @Nullable GPlumRole getOwner();
  @Nullable GPlumOperator getSortOperator();
  @Nullable GPlumRoutine getTransition();
  @Override
  default @Nullable GPlumSchema getSchema() {
    return getParent();
  }
}
