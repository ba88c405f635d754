/*
 * The root of a PostgreSQL model, reached through families: databases, roles and tablespaces each
 * sit in a naming, identifying family, and grants and introspection areas come from the three
 * extended base types.
 */
package com.intellij.database.dialects.postgres.model;

import com.intellij.database.dialects.postgresbase.model.PgBaseGrantsHolder;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseRoot;
import com.intellij.database.model.basic.BasicModIntrospectableArea;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;

import org.jetbrains.annotations.NotNull;

public interface PgRoot extends PgGPlumBaseRoot, PgBaseGrantsHolder, BasicModIntrospectableArea {
  @NotNull ModNamingIdentifyingFamily<? extends PgDatabase> getDatabases();
  @NotNull ModNamingIdentifyingFamily<? extends PgRole> getRoles();
  @NotNull ModNamingIdentifyingFamily<? extends PgTablespace> getTablespaces();
}
