/*
 * Declares a Greenplum routine held in a schema, with an owning role, a nullable language and
 * varargs configuration parameters. Its arguments sit in a positioning family, so their order is
 * part of the model, and each argument's getParent returns this routine. getSchema returns the
 * parent schema.
 */
package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresbase.model.PgBaseObjectWithOwner;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseRoutine;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.families.ModPositioningNamingFamily;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface GPlumRoutine extends PgGPlumBaseRoutine, PgBaseObjectWithOwner, PgBaseCatalogObject, BasicModIdentifiedElement {
  @Nullable GPlumSchema getParent();
  @NotNull ModPositioningNamingFamily<? extends GPlumRoutineArgument> getArguments();
  @Nullable GPlumRole getOwner();
  @Nullable GPlumLanguage getLanguage();
  void setConfigurationParameters(String... items);
  @Override
  default @Nullable GPlumSchema getSchema() {
    return getParent();
  }
}
