/*
 * Declares the top node of an Exasol model. It can be introspected and holds four families found
 * by name: connections, databases, roles and users.
 */
package com.intellij.database.dialects.exasol.model;

import com.intellij.database.model.basic.BasicModIntrospectableArea;
import com.intellij.database.model.basic.BasicModRoot;
import com.intellij.database.model.families.ModNamingFamily;

import org.jetbrains.annotations.NotNull;

public interface ExaRoot extends BasicModRoot, BasicModIntrospectableArea {
  @NotNull ModNamingFamily<? extends ExaConnection> getConnections();
  @NotNull ModNamingFamily<? extends ExaDatabase> getDatabases();
  @NotNull ModNamingFamily<? extends ExaRole> getRoles();
  @NotNull ModNamingFamily<? extends ExaUser> getUsers();
}
