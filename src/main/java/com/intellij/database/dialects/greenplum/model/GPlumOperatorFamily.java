/*
 * Models an operator family in a Greenplum schema, tied to an access method and owned by a role.
 * Operator classes point to it through getOperatorFamily.
 */
package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresbase.model.PgBaseObjectWithOwner;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseOperatorFamily;
import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgAmOp;
import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgAmProc;
import com.intellij.database.model.basic.BasicModIdentifiedElement;

import org.jetbrains.annotations.Nullable;

public interface GPlumOperatorFamily extends PgGPlumBaseOperatorFamily, PgBaseObjectWithOwner, PgBaseCatalogObject, BasicModIdentifiedElement {
  @Nullable GPlumSchema getParent();
  /**
   * Takes the same PgAmOp and PgAmProc varargs as GPlumOperatorClass, so both kinds can carry
   * these entries.
   */
  void setAmOps(PgAmOp... list);
  void setAmProcs(PgAmProc... list);
  @Nullable GPlumAccessMethod getAccessMethod();
  @Nullable GPlumRole getOwner();
  @Override
  default @Nullable GPlumSchema getSchema() {
    return getParent();
  }
}
