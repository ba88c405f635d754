/*
 * Declares a Greenplum schema, the container below a database. Each kind of schema object has its
 * own naming-and-identifying family, among them aggregates, collations, tables, views, routines,
 * sequences and operators, and the schema has an owner role. GPlumRoutine, GPlumSequence and
 * GPlumView return this type from getParent. getDatabase returns this schema's own parent.
 */
package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresbase.model.PgBaseGrantsHolder;
import com.intellij.database.dialects.postgresbase.model.PgBaseObjectWithOwner;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseSchema;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface GPlumSchema extends PgGPlumBaseSchema, PgBaseObjectWithOwner, PgBaseGrantsHolder, PgBaseCatalogObject, BasicModIdentifiedElement {
  @Nullable GPlumDatabase getParent();
  @Nullable GPlumSchema getSchema();
  @NotNull ModNamingIdentifyingFamily<? extends GPlumAggregate> getAggregates();
  @NotNull ModNamingIdentifyingFamily<? extends GPlumCollation> getCollations();
  @NotNull ModNamingIdentifyingFamily<? extends GPlumExternalTable> getExternalTables();
  @NotNull ModNamingIdentifyingFamily<? extends GPlumMatView> getMatViews();
  @NotNull ModNamingIdentifyingFamily<? extends GPlumDefType> getDefTypes();
  @NotNull ModNamingIdentifyingFamily<? extends GPlumOperator> getOperators();
  @NotNull ModNamingIdentifyingFamily<? extends GPlumOperatorClass> getOperatorClasses();
  @NotNull ModNamingIdentifyingFamily<? extends GPlumOperatorFamily> getOperatorFamilies();
  @NotNull ModNamingIdentifyingFamily<? extends GPlumRoutine> getRoutines();
  @NotNull ModNamingIdentifyingFamily<? extends GPlumSequence> getSequences();
  /**
   * Only local tables are in this family. External and foreign tables come from getExternalTables
   * and getForeignTables, so code that walks every table of a schema must visit all three.
   */
  @NotNull ModNamingIdentifyingFamily<? extends GPlumLocalTable> getTables();
  @NotNull ModNamingIdentifyingFamily<? extends GPlumView> getViews();
  @NotNull ModNamingIdentifyingFamily<? extends GPlumForeignTable> getForeignTables();
  @Nullable GPlumRole getOwner();
  @Override
  default @Nullable GPlumDatabase getDatabase() {
    return getParent();
  }
}
