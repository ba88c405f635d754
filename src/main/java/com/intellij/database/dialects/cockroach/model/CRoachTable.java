/*
 * Only narrows getSchema to CRoachSchema, without a default; CRoachLocalTable supplies one from
 * getParent.
 */
package com.intellij.database.dialects.cockroach.model;

import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseTable;

import org.jetbrains.annotations.Nullable;

/** A CockroachDB table. */
public interface CRoachTable extends PgGPlumBaseTable {
  @Override
  @Nullable CRoachSchema getSchema();
}
