/*
 * Describes a PostgreSQL routine as a model element inside a schema, with its arguments, language
 * and owner. Each settable property pairs a getter and setter with a property id, so
 * CONCURRENCY_KIND goes with getConcurrencyKind and setConcurrencyKind.
 */
package com.intellij.database.dialects.postgres.model;

import com.intellij.database.dialects.postgres.model.properties.PgRoutineConcurrencyKind;
import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresbase.model.PgBaseObjectWithOwner;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseRoutine;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PgRoutine extends PgGPlumBaseRoutine, PgBaseObjectWithOwner, PgBaseCatalogObject, BasicModIdentifiedElement {
  BasicMetaPropertyId<PgRoutineConcurrencyKind> CONCURRENCY_KIND = BasicMetaPropertyId.create("ConcurrencyKind");
  /**
   * Rows is held as a float, as getRows and setRows take it.
   */
  BasicMetaPropertyId<Float> ROWS = BasicMetaPropertyId.create("Rows");
  BasicMetaPropertyId<Boolean> WINDOW = BasicMetaPropertyId.create("Window");
  @Nullable PgSchema getParent();
  @NotNull ModPositioningNamingFamily<? extends PgRoutineArgument> getArguments();
  @NotNull PgRoutineConcurrencyKind getConcurrencyKind();
  void setConcurrencyKind(@NotNull PgRoutineConcurrencyKind val);
  /**
   * Configuration parameters have only a varargs setter declared here, with no getter beside it.
   */
  void setConfigurationParameters(String... val);
  float getRows();
  void setRows(float val);
  boolean isWindow();
  void setWindow(boolean val);
  @Nullable PgLanguage getLanguage();
  @Nullable PgRole getOwner();
  /**
   * The schema is the parent itself, so it is null whenever getParent is.
   */
  @Override
  default @Nullable PgSchema getSchema() {
    return getParent();
  }
}
