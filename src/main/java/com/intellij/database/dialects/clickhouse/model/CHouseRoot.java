/*
 * The top of the ClickHouse model: one element that is at once root, database and introspectable
 * area. It holds the named families of roles, functions, databases (as schemas) and users.
 */
package com.intellij.database.dialects.clickhouse.model;

import com.intellij.database.model.basic.BasicModDatabase;
import com.intellij.database.model.basic.BasicModIntrospectableArea;
import com.intellij.database.model.basic.BasicModRoot;
import com.intellij.database.model.families.ModNamingFamily;

import org.jetbrains.annotations.NotNull;

public interface CHouseRoot extends BasicModRoot, BasicModDatabase, BasicModIntrospectableArea {
  @NotNull ModNamingFamily<? extends CHouseRole> getRoles();
  @NotNull ModNamingFamily<? extends CHouseRoutine> getRoutines();
  @NotNull ModNamingFamily<? extends CHouseSchema> getSchemas();
  @NotNull ModNamingFamily<? extends CHouseUser> getUsers();
}
