/*
 * Gives every login and role a nullable owner. The owner is stored as a BasicReference through
 * getOwnerRef and setOwnerRef, and it is read as a principal through getOwner.
 */
package com.intellij.database.dialects.mssql.model;

import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.meta.BasicMetaReferenceId;
import com.intellij.database.model.properties.BasicReference;

import org.jetbrains.annotations.Nullable;

/** A principal: a database role or user, or a login. */
public interface MsPrincipal extends BasicModNamedElement, BasicModIdentifiedElement {
  /**
   * A reference id, not a property id: the owner is kept as a reference rather than as a plain
   * value.
   */
  BasicMetaReferenceId<MsPrincipal> OWNER_REF = BasicMetaReferenceId.create("Owner");
  @Nullable MsPrincipal getOwner();
  @Nullable BasicReference getOwnerRef();
  void setOwnerRef(BasicReference ref);
}
