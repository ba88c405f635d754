/*
 * Models an H2 user as a named, identified element of an H2 database, with an admin flag stored
 * under ADMIN; getDatabase returns the parent.
 */
package com.intellij.database.dialects.h2.model;

import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.Nullable;

public interface H2User extends BasicModNamedElement, BasicModIdentifiedElement {
  BasicMetaPropertyId<Boolean> ADMIN = BasicMetaPropertyId.create("Admin");
  @Nullable H2Database getParent();
  boolean isAdmin();
  void setAdmin(boolean admin);
  @Override
  default @Nullable H2Database getDatabase() {
    return getParent();
  }
}
