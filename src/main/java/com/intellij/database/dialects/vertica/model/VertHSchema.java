/*
 * A second kind of schema under a VertDatabase, kept in getHSchemas() apart from the ordinary
 * schemas; its table family holds VertForeignTable elements.
 */
package com.intellij.database.dialects.vertica.model;

import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModSchema;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface VertHSchema extends BasicModSchema, BasicModIdentifiedElement {
  @Nullable VertDatabase getParent();
  @NotNull ModNamingIdentifyingFamily<? extends VertForeignTable> getTables();
  @Override
  default @Nullable VertDatabase getDatabase() {
    return getParent();
  }
}
