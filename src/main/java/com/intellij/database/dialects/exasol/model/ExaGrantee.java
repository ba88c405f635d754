package com.intellij.database.dialects.exasol.model;

import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.meta.BasicMetaPropertyId;

/** An Exasol user or role: what privileges and objects are given to. */
public interface ExaGrantee extends BasicModNamedElement {
  /**
   * Set for a grantee created by the system rather than by a user.
   */
  BasicMetaPropertyId<Boolean> SYSTEM = BasicMetaPropertyId.create("System");
  boolean isSystem();
  void setSystem(boolean system);
}
