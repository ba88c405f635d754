/*
 * The root of the Snowflake model, acting as a multi-database root and an introspectable area. It
 * holds four name-keyed families of top-level objects: databases, roles, users and warehouses.
 */
package com.intellij.database.dialects.snowflake.model;

import com.intellij.database.model.basic.BasicModIntrospectableArea;
import com.intellij.database.model.basic.BasicModRoot;
import com.intellij.database.model.families.ModNamingFamily;

import org.jetbrains.annotations.NotNull;

public interface SFlakeRoot extends BasicModRoot, com.intellij.database.model.basic.BasicModMultiDatabaseRoot, BasicModIntrospectableArea {
  /**
   * Databases are the parents of schemas, since SFlakeSchema.getParent returns an SFlakeDatabase.
   */
  @NotNull ModNamingFamily<? extends SFlakeDatabase> getDatabases();
  @NotNull ModNamingFamily<? extends SFlakeRole> getRoles();
  @NotNull ModNamingFamily<? extends SFlakeUser> getUsers();
  @NotNull ModNamingFamily<? extends SFlakeWarehouse> getWarehouses();
}
