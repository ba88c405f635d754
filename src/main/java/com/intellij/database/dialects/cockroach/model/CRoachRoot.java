/*
 * Types the top of a CockroachDB model, which CRoachModel.getRoot returns non-null. It holds
 * databases, roles and tablespaces, and CRoachDatabase and CRoachRole both name it as their
 * parent.
 */
package com.intellij.database.dialects.cockroach.model;

import com.intellij.database.dialects.postgresbase.model.PgBaseGrantsHolder;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseRoot;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseTablespace;
import com.intellij.database.model.basic.BasicModIntrospectableArea;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;

import org.jetbrains.annotations.NotNull;

public interface CRoachRoot extends PgGPlumBaseRoot, PgBaseGrantsHolder, BasicModIntrospectableArea {
  @NotNull ModNamingIdentifyingFamily<? extends CRoachDatabase> getDatabases();
  @NotNull ModNamingIdentifyingFamily<? extends CRoachRole> getRoles();
  /**
   * Tablespaces keep the shared PgGPlumBaseTablespace type, with no CockroachDB subtype.
   */
  @NotNull ModNamingIdentifyingFamily<? extends PgGPlumBaseTablespace> getTablespaces();
}
