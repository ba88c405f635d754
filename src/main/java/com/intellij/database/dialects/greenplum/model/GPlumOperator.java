/*
 * Models an operator in a Greenplum schema; as BasicOverloadable, it may be one of several
 * operators sharing a name. It references its call routine, its restrict and join routines, and
 * its commute and negate operators, any of which may be null.
 */
package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresbase.model.PgBaseObjectWithOwner;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseOperator;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicOverloadable;

import org.jetbrains.annotations.Nullable;

public interface GPlumOperator extends PgGPlumBaseOperator, PgBaseObjectWithOwner, PgBaseCatalogObject, BasicModIdentifiedElement, BasicOverloadable {
  @Nullable GPlumSchema getParent();
  @Nullable GPlumRoutine getCallRoutine();
  @Nullable GPlumOperator getCommuteOperator();
  @Nullable GPlumRoutine getJoinRoutine();
  @Nullable GPlumOperator getNegateOperator();
  @Nullable GPlumRole getOwner();
  @Nullable GPlumRoutine getRestrictRoutine();
  @Override
  default @Nullable GPlumSchema getSchema() {
    return getParent();
  }
}
