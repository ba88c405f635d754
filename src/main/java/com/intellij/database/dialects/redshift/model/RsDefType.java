/*
 * Declares a user-defined type of the Redshift model that sits in a schema and keeps its
 * attributes in a positioning family. Its schema is its parent.
 */
package com.intellij.database.dialects.redshift.model;

import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresbase.model.PgBaseDefType;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.families.ModPositioningNamingFamily;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface RsDefType extends PgBaseDefType, PgBaseCatalogObject, BasicModIdentifiedElement {
  @NotNull ModPositioningNamingFamily<? extends RsDefTypeAttribute> getAttributes();
  @Nullable RsSchema getParent();
  @Override
  default @Nullable RsSchema getSchema() {
    return getParent();
  }
}
