/*
 * A PostgreSQL schema inside a database, holding one naming, identifying family for each kind of
 * object it contains, from aggregates and operators to routines, sequences, tables and views. Its
 * owner is a role, and getDatabase simply returns its parent.
 */
package com.intellij.database.dialects.postgres.model;

import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresbase.model.PgBaseGrantsHolder;
import com.intellij.database.dialects.postgresbase.model.PgBaseObjectWithOwner;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseSchema;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PgSchema extends PgGPlumBaseSchema, PgBaseObjectWithOwner, PgBaseGrantsHolder, PgBaseCatalogObject, BasicModIdentifiedElement {
  @Nullable PgDatabase getParent();
  @Nullable PgSchema getSchema();
  @NotNull ModNamingIdentifyingFamily<? extends PgAggregate> getAggregates();
  @NotNull ModNamingIdentifyingFamily<? extends PgCollation> getCollations();
  /**
   * Foreign tables have their own family, separate from the local tables that getTables returns.
   */
  @NotNull ModNamingIdentifyingFamily<? extends PgForeignTable> getForeignTables();
  @NotNull ModNamingIdentifyingFamily<? extends PgMatView> getMatViews();
  @NotNull ModNamingIdentifyingFamily<? extends PgDefType> getDefTypes();
  @NotNull ModNamingIdentifyingFamily<? extends PgOperator> getOperators();
  @NotNull ModNamingIdentifyingFamily<? extends PgOperatorClass> getOperatorClasses();
  @NotNull ModNamingIdentifyingFamily<? extends PgOperatorFamily> getOperatorFamilies();
  /**
   * Routines sit in one family here, while each routine keeps its arguments in a positioning
   * family of its own.
   */
  @NotNull ModNamingIdentifyingFamily<? extends PgRoutine> getRoutines();
  @NotNull ModNamingIdentifyingFamily<? extends PgSequence> getSequences();
  @Nullable PgRole getOwner();
  @NotNull ModNamingIdentifyingFamily<? extends PgLocalTable> getTables();
  @NotNull ModNamingIdentifyingFamily<? extends PgView> getViews();
  @Override
  default @Nullable PgDatabase getDatabase() {
    return getParent();
  }
}
