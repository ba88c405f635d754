/*
 * Foreign data wrapper kept at database level, holding foreign servers as children and linking to
 * handler and validator routines and an owning role. getDatabase returns the parent.
 */
package com.intellij.database.dialects.postgres.model;

import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresbase.model.PgBaseObjectWithOwner;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseForeignDataWrapper;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PgForeignDataWrapper extends PgGPlumBaseForeignDataWrapper, PgBaseObjectWithOwner, PgBaseCatalogObject, BasicModIdentifiedElement {
  @Nullable PgDatabase getParent();
  /**
   * Each server here declares this wrapper as its parent; see
   * PgForeignServer.getForeignDataWrapper.
   */
  @NotNull ModNamingIdentifyingFamily<? extends PgForeignServer> getForeignServers();
  /**
   * Options are set as varargs strings; no getter for them is declared here.
   */
  void setOptions(String... options);
  @Nullable PgRoutine getHandler();
  @Nullable PgRole getOwner();
  @Nullable PgRoutine getValidator();
  @Override
  default @Nullable PgDatabase getDatabase() {
    return getParent();
  }
}
