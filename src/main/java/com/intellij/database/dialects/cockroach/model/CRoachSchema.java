/*
 * Types a CockroachDB schema, a child of a CRoachDatabase, which getDatabase returns from
 * getParent. Its contents come as non-null ModNamingIdentifyingFamily instances. Tables, views,
 * materialized views, sequences and defined types are typed with CRoach interfaces whose getParent
 * is typed CRoachSchema. Aggregates, collations, operators, operator classes and families,
 * routines and foreign tables keep the shared PgGPlumBase types.
 */
package com.intellij.database.dialects.cockroach.model;

import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresbase.model.PgBaseGrantsHolder;
import com.intellij.database.dialects.postgresbase.model.PgBaseObjectWithOwner;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseAggregate;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseCollation;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseForeignTable;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseOperator;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseOperatorClass;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseOperatorFamily;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseRoutine;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseSchema;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CRoachSchema extends PgGPlumBaseSchema, PgBaseObjectWithOwner, PgBaseGrantsHolder, PgBaseCatalogObject, BasicModIdentifiedElement {
  @Nullable CRoachDatabase getParent();
  /**
   * Only narrows the inherited return type to CRoachSchema; no default is given here, unlike
   * getDatabase.
   */
  @Nullable CRoachSchema getSchema();
  @NotNull ModNamingIdentifyingFamily<? extends PgGPlumBaseAggregate> getAggregates();
  @NotNull ModNamingIdentifyingFamily<? extends PgGPlumBaseCollation> getCollations();
  @NotNull ModNamingIdentifyingFamily<? extends CRoachMatView> getMatViews();
  @NotNull ModNamingIdentifyingFamily<? extends CRoachDefType> getDefTypes();
  @NotNull ModNamingIdentifyingFamily<? extends PgGPlumBaseOperator> getOperators();
  @NotNull ModNamingIdentifyingFamily<? extends PgGPlumBaseOperatorClass> getOperatorClasses();
  @NotNull ModNamingIdentifyingFamily<? extends PgGPlumBaseOperatorFamily> getOperatorFamilies();
  @NotNull ModNamingIdentifyingFamily<? extends PgGPlumBaseRoutine> getRoutines();
  @NotNull ModNamingIdentifyingFamily<? extends CRoachSequence> getSequences();
  /**
   * Tables are typed CRoachLocalTable, the CRoachTable subtype that also carries indices, keys and
   * an owner.
   */
  @NotNull ModNamingIdentifyingFamily<? extends CRoachLocalTable> getTables();
  @NotNull ModNamingIdentifyingFamily<? extends PgGPlumBaseForeignTable> getForeignTables();
  @NotNull ModNamingIdentifyingFamily<? extends CRoachView> getViews();
  @Nullable CRoachRole getOwner();
  /**
   * Overrides the inherited getDatabase with a default, so an implementation gets the database
   * straight from getParent without supplying its own.
   */
  @Override
  default @Nullable CRoachDatabase getDatabase() {
    return getParent();
  }
}
