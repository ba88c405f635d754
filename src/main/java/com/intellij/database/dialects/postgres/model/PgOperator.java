/*
 * Overloadable operator under a schema, with an owner, the routine it calls, commutator and
 * negator operators, and restrict and join routines.
 */
package com.intellij.database.dialects.postgres.model;

import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresbase.model.PgBaseObjectWithOwner;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseOperator;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicOverloadable;

import org.jetbrains.annotations.Nullable;

public interface PgOperator extends PgGPlumBaseOperator, PgBaseObjectWithOwner, PgBaseCatalogObject, BasicModIdentifiedElement, BasicOverloadable {
  @Nullable PgSchema getParent();
  @Nullable PgRoutine getCallRoutine();
  /**
   * Commute and negate links point back at PgOperator, so operators can refer to each other; every
   * link here is nullable.
   */
  @Nullable PgOperator getCommuteOperator();
  @Nullable PgRoutine getJoinRoutine();
  @Nullable PgOperator getNegateOperator();
  @Nullable PgRole getOwner();
  @Nullable PgRoutine getRestrictRoutine();
  @Override
  default @Nullable PgSchema getSchema() {
    return getParent();
  }
}
