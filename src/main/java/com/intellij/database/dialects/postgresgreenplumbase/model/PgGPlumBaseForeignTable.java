/*
 * Adds an owner and an optional server name to a table. The server name is kept as a plain string
 * under the Server property id rather than as a reference.
 */
package com.intellij.database.dialects.postgresgreenplumbase.model;

import com.intellij.database.dialects.postgresbase.model.PgBaseObjectWithOwner;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.Nullable;

public interface PgGPlumBaseForeignTable extends PgGPlumBaseTable, PgBaseObjectWithOwner {
  BasicMetaPropertyId<String> SERVER = BasicMetaPropertyId.create("Server");
  @Nullable String getServer();
  void setServer(@Nullable String server);
}
