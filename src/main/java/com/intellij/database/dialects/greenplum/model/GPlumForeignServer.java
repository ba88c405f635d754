/*
 * Models a foreign server that belongs to a foreign data wrapper rather than directly to a
 * database. Its children are its user mappings, and it also has an owner role and options.
 */
package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresbase.model.PgBaseObjectWithOwner;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseForeignServer;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface GPlumForeignServer extends PgGPlumBaseForeignServer, PgBaseObjectWithOwner, PgBaseCatalogObject, BasicModIdentifiedElement {
  @Nullable GPlumForeignDataWrapper getParent();
  @NotNull ModNamingIdentifyingFamily<? extends GPlumUserMapping> getUserMappings();
  /**
   * Options are given all at once as varargs.
   */
  void setOptions(String... options);
  @Nullable GPlumRole getOwner();
  /**
   * Alias of getParent; to reach the database, a caller goes through the wrapper's getDatabase.
   */
  default @Nullable GPlumForeignDataWrapper getForeignDataWrapper() {
    return getParent();
  }
}
