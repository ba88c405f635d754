/*
 * Describes an overloadable operator held in a Redshift schema. It links to three routines and two
 * other operators, and each of those getters may return null.
 */
package com.intellij.database.dialects.redshift.model;

import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresbase.model.PgBaseOperator;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicOverloadable;

import org.jetbrains.annotations.Nullable;

public interface RsOperator extends PgBaseOperator, PgBaseCatalogObject, BasicModIdentifiedElement, BasicOverloadable {
  @Nullable RsSchema getParent();
  @Nullable RsRoutine getCallRoutine();
  @Nullable RsOperator getCommuteOperator();
  @Nullable RsRoutine getJoinRoutine();
  @Nullable RsOperator getNegateOperator();
  @Nullable RsRoutine getRestrictRoutine();
  /**
   * The schema is the parent itself, with no separate lookup, so it is null in exactly the same
   * cases.
   */
  @Override
  default @Nullable RsSchema getSchema() {
    return getParent();
  }
}
