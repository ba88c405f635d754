/*
 * Gives an element an owner role, kept under OWNER_REF as a BasicReference; getOwner yields it as
 * a PgBaseRole or null, and only the reference is settable.
 */
package com.intellij.database.dialects.postgresbase.model;

import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.meta.BasicMetaReferenceId;
import com.intellij.database.model.properties.BasicReference;

import org.jetbrains.annotations.Nullable;

public interface PgBaseObjectWithOwner extends BasicModElement {
  BasicMetaReferenceId<PgBaseRole> OWNER_REF = BasicMetaReferenceId.create("Owner");
  @Nullable PgBaseRole getOwner();
  @Nullable BasicReference getOwnerRef();
  void setOwnerRef(@Nullable BasicReference ref);
}
