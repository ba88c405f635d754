/*
 * A routine held by a Derby schema, with an external name alongside the general routine data;
 * getSchema returns the parent schema.
 */
package com.intellij.database.dialects.derby.model;

import com.intellij.database.model.basic.BasicModRoutine;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface DerbyRoutine extends BasicModRoutine {
  /**
   * Metadata id of the external name property, created once under the key ExternalName and shared
   * by all routines.
   */
  BasicMetaPropertyId<String> EXTERNAL_NAME = BasicMetaPropertyId.create("ExternalName");
  @NotNull ModPositioningNamingFamily<? extends DerbyArgument> getArguments();
  @Nullable String getExternalName();
  void setExternalName(String externalName);
  @Nullable DerbySchema getParent();
  @Override
  default @Nullable DerbySchema getSchema() {
    return getParent();
  }
}
