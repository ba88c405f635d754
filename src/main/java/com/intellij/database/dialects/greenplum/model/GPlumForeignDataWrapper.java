/*
 * Models a foreign data wrapper in a Greenplum database. It owns the foreign servers declared
 * through it, has an owner role, and may reference a handler routine and a validator routine.
 */
package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresbase.model.PgBaseObjectWithOwner;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseForeignDataWrapper;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface GPlumForeignDataWrapper extends PgGPlumBaseForeignDataWrapper, PgBaseObjectWithOwner, PgBaseCatalogObject, BasicModIdentifiedElement {
  @Nullable GPlumDatabase getParent();
  @NotNull ModNamingIdentifyingFamily<? extends GPlumForeignServer> getForeignServers();
  /**
   * Options are given in one varargs call; no getter for them is declared in this interface.
   */
  void setOptions(String... options);
  @Nullable GPlumRoutine getHandler();
  @Nullable GPlumRole getOwner();
  @Nullable GPlumRoutine getValidator();
  @Override
  default @Nullable GPlumDatabase getDatabase() {
    return getParent();
  }
}
