/*
 * Operator family under a schema, linked to an access method and an owner, with PgAmOp and
 * PgAmProc entries set as varargs; operator classes point to it.
 */
package com.intellij.database.dialects.postgres.model;

import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresbase.model.PgBaseObjectWithOwner;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseOperatorFamily;
import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgAmOp;
import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgAmProc;
import com.intellij.database.model.basic.BasicModIdentifiedElement;

import org.jetbrains.annotations.Nullable;

public interface PgOperatorFamily extends PgGPlumBaseOperatorFamily, PgBaseObjectWithOwner, PgBaseCatalogObject, BasicModIdentifiedElement {
  /**
   * Nullable, in contrast to the non-null parent of PgOperatorClass.
   */
  @Nullable PgSchema getParent();
  void setAmOps(PgAmOp... amOps);
  void setAmProcs(PgAmProc... amProcs);
  @Nullable PgAccessMethod getAccessMethod();
  @Nullable PgRole getOwner();
  @Override
  default @Nullable PgSchema getSchema() {
    // Same value as getParent, so it may be null.
    return getParent();
  }
}
