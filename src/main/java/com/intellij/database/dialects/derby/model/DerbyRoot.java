/*
 * The top node of the Derby model, acting at once as the root, the only database and an
 * introspectable area. Roles and schemas hang directly from it as named families.
 */
package com.intellij.database.dialects.derby.model;

import com.intellij.database.model.basic.BasicModDatabase;
import com.intellij.database.model.basic.BasicSingleDatabaseRoot;
import com.intellij.database.model.basic.BasicModIntrospectableArea;
import com.intellij.database.model.basic.BasicModRoot;
import com.intellij.database.model.families.ModNamingFamily;

import org.jetbrains.annotations.NotNull;

public interface DerbyRoot extends BasicModRoot, BasicModDatabase, BasicSingleDatabaseRoot, BasicModIntrospectableArea {
  @NotNull ModNamingFamily<? extends DerbyRole> getRoles();
  @NotNull ModNamingFamily<? extends DerbySchema> getSchemas();
}
