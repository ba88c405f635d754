/*
 * A BigQuery routine with positioned arguments and two nullable text properties, language and
 * library. Its parent schema is declared not null, yet getSchema keeps the nullable signature of
 * the method it overrides.
 */
package com.intellij.database.dialects.bigquery.model;

import com.intellij.database.model.basic.BasicModRoutine;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface BigQueryRoutine extends BasicModRoutine {
  /**
   * Each id's name is its getter's name without the get prefix.
   */
  BasicMetaPropertyId<String> LIBRARY = BasicMetaPropertyId.create("Library");
  BasicMetaPropertyId<String> LANGUAGE = BasicMetaPropertyId.create("Language");
  @NotNull ModPositioningNamingFamily<? extends BigQueryArgument> getArguments();
  @Nullable String getLanguage();
  void setLanguage(String value);
  @Nullable String getLibrary();
  void setLibrary(String value);
  @NotNull BigQuerySchema getParent();
  @Override
  default @Nullable BigQuerySchema getSchema() {
    return getParent();
  }
}
