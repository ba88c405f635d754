/*
 * Types a CockroachDB user-defined type held in a CRoachSchema. It narrows parent, owner and base
 * type to CockroachDB types, lists checks by name and identity and attributes by position, and
 * derives getSchema from getParent.
 */
package com.intellij.database.dialects.cockroach.model;

import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresbase.model.PgBaseObjectWithOwner;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseDefType;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseDefTypeAttribute;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseDefTypeCheck;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CRoachDefType extends PgGPlumBaseDefType, PgBaseObjectWithOwner, PgBaseCatalogObject, BasicModIdentifiedElement {
  @Nullable CRoachSchema getParent();
  @NotNull ModNamingIdentifyingFamily<? extends PgGPlumBaseDefTypeCheck> getChecks();
  /**
   * A positioning family, so attributes keep an order, unlike the checks above.
   */
  @NotNull ModPositioningNamingFamily<? extends PgGPlumBaseDefTypeAttribute> getAttributes();
  void setLabels(String... labels);
  /**
   * Typed as CRoachDefType, so following base types stays within CockroachDB types; may be null.
   */
  @Nullable CRoachDefType getBaseType();
  @Nullable CRoachRole getOwner();
  @Override
  default @Nullable CRoachSchema getSchema() {
    return getParent();
  }
}
