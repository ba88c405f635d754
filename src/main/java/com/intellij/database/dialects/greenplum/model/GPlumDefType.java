/*
 * Models a user-defined type in a Greenplum schema. It owns its checks and its attributes, which
 * are kept in a positioning family. It may derive from a base type, and it carries labels that are
 * set as a varargs array.
 */
package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresbase.model.PgBaseObjectWithOwner;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseDefType;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface GPlumDefType extends PgGPlumBaseDefType, PgBaseObjectWithOwner, PgBaseCatalogObject, BasicModIdentifiedElement {
  @Nullable GPlumSchema getParent();
  @NotNull ModNamingIdentifyingFamily<? extends GPlumDefTypeCheck> getChecks();
  @NotNull ModPositioningNamingFamily<? extends GPlumDefTypeAttribute> getAttributes();
  /**
   * Labels are given all at once as varargs; a call with no arguments passes an empty array.
   */
  void setLabels(String... labels);
  @Nullable GPlumDefType getBaseType();
  @Nullable GPlumRole getOwner();
  @Override
  default @Nullable GPlumSchema getSchema() {
    return getParent();
  }
}
