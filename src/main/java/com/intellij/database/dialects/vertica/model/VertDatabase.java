/*
 * A Vertica database in the model, under a VertRoot. It holds four ModNamingIdentifyingFamily
 * collections: schemas, HSchemas, roles and users.
 */
package com.intellij.database.dialects.vertica.model;

import com.intellij.database.model.basic.BasicModMateDatabase;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface VertDatabase extends BasicModMateDatabase, BasicModNamedElement, BasicModIdentifiedElement {
  @NotNull ModNamingIdentifyingFamily<? extends VertHSchema> getHSchemas();
  @Nullable VertRoot getParent();
  @NotNull ModNamingIdentifyingFamily<? extends VertRole> getRoles();
  @NotNull ModNamingIdentifyingFamily<? extends VertSchema> getSchemas();
  @NotNull ModNamingIdentifyingFamily<? extends VertUser> getUsers();
  /**
   * Returns getParent() unchanged, because the root is the database's direct parent; both are null
   * together.
   */
  default @Nullable VertRoot getRoot() {
    return getParent();
  }
}
