/*
 * Describes a Redshift routine kept in a schema. It has its arguments in a positioned, named
 * family, an optional language, and configuration parameters that are set as varargs.
 */
package com.intellij.database.dialects.redshift.model;

import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresbase.model.PgBaseRoutine;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.families.ModPositioningNamingFamily;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface RsRoutine extends PgBaseRoutine, PgBaseCatalogObject, BasicModIdentifiedElement {
  @Nullable RsSchema getParent();
  @NotNull ModPositioningNamingFamily<? extends RsRoutineArgument> getArguments();
  void setConfigurationParameters(String... configurationParameters);
  @Nullable RsLanguage getLanguage();
  /**
   * Schema and parent are one and the same here, so the schema is null exactly when the parent is.
   */
  @Override
  default @Nullable RsSchema getSchema() {
    return getParent();
  }
}
