/*
 * Models an H2 database under a root. Its collations and schemas are naming families, and its
 * roles and users are naming-identifying families. getRoot returns the same element as getParent.
 */
package com.intellij.database.dialects.h2.model;

import com.intellij.database.model.basic.BasicModMateDatabase;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface H2Database extends BasicModMateDatabase, BasicModNamedElement {
  @NotNull ModNamingFamily<? extends H2Collation> getCollations();
  @Nullable H2Root getParent();
  @NotNull ModNamingIdentifyingFamily<? extends H2Role> getRoles();
  @NotNull ModNamingFamily<? extends H2Schema> getSchemas();
  @NotNull ModNamingIdentifyingFamily<? extends H2User> getUsers();
  default @Nullable H2Root getRoot() {
    return getParent();
  }
}
