/*
 * Foreign server kept under a foreign data wrapper, holding user mappings and an owning role; its
 * wrapper is its parent.
 */
package com.intellij.database.dialects.postgres.model;

import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresbase.model.PgBaseObjectWithOwner;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseForeignServer;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PgForeignServer extends PgGPlumBaseForeignServer, PgBaseObjectWithOwner, PgBaseCatalogObject, BasicModIdentifiedElement {
  @Nullable PgForeignDataWrapper getParent();
  /**
   * Family keyed by name and identifier, non-null by contract.
   */
  @NotNull ModNamingIdentifyingFamily<? extends PgUserMapping> getUserMappings();
  /**
   * Options go in as varargs strings.
   */
  void setOptions(String... options);
  @Nullable PgRole getOwner();
  /**
   * Returns the parent unchanged, so it is null exactly when getParent is.
   */
  default @Nullable PgForeignDataWrapper getForeignDataWrapper() {
    return getParent();
  }
}
