/*
 * Top of an HSQLDB model: one root that holds several databases and is itself an area that can be
 * introspected.
 */
package com.intellij.database.dialects.hsql.model;

import com.intellij.database.model.basic.BasicModIntrospectableArea;
import com.intellij.database.model.basic.BasicModMultiDatabaseRoot;
import com.intellij.database.model.basic.BasicModRoot;
import com.intellij.database.model.families.ModNamingFamily;

import org.jetbrains.annotations.NotNull;

public interface HsqlRoot extends BasicModRoot, BasicModMultiDatabaseRoot, BasicModIntrospectableArea {
  /**
   * Children of the root; each database's schemas hang below it, since a schema's parent is a
   * database.
   */
  @NotNull ModNamingFamily<? extends HsqlDatabase> getDatabases();
}
