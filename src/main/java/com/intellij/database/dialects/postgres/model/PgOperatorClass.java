/*
 * Operator class under a schema, linked to an access method, an operator family and an owner, with
 * PgAmOp and PgAmProc entries set as varargs.
 */
package com.intellij.database.dialects.postgres.model;

import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresbase.model.PgBaseObjectWithOwner;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseOperatorClass;
import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgAmOp;
import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgAmProc;
import com.intellij.database.model.basic.BasicModIdentifiedElement;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PgOperatorClass extends PgGPlumBaseOperatorClass, PgBaseObjectWithOwner, PgBaseCatalogObject, BasicModIdentifiedElement {
  /**
   * Unlike most elements here, the parent is declared non-null, so getSchema below returns a
   * non-null schema as well.
   */
  @NotNull PgSchema getParent();
  /**
   * No getters for these entries are declared here.
   */
  void setAmOps(PgAmOp... value);
  void setAmProcs(PgAmProc... value);
  @Nullable PgAccessMethod getAccessMethod();
  @Nullable PgOperatorFamily getOperatorFamily();
  @Nullable PgRole getOwner();
  @Override
  default @Nullable PgSchema getSchema() {
    return getParent();
  }
}
