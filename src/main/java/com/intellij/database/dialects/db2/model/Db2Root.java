/*
 * Model root for a Db2 database, which is also the database element itself, an introspectable area
 * and a holder of grants.
 */
package com.intellij.database.dialects.db2.model;

import com.intellij.database.model.basic.BasicModDatabase;
import com.intellij.database.model.basic.BasicModIntrospectableArea;
import com.intellij.database.model.basic.BasicModRoot;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;

import org.jetbrains.annotations.NotNull;

/** The root of a Db2 model: the database, holding schemas, users and roles. */
public interface Db2Root extends BasicModRoot, BasicModDatabase, BasicModIntrospectableArea, Db2GrantsHolder {
  /**
   * Roles are found by name or identifier, while schemas and users are kept in plain naming
   * families.
   */
  @NotNull ModNamingIdentifyingFamily<? extends Db2Role> getRoles();
  @NotNull ModNamingFamily<? extends Db2Schema> getSchemas();
  @NotNull ModNamingFamily<? extends Db2User> getUsers();
}
