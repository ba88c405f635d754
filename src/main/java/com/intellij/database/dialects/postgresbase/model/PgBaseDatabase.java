/*
 * A database element with an owner role, plus a settable introspection state number kept under its
 * own INTROSPECTION_STATE_NUMBER id.
 */
package com.intellij.database.dialects.postgresbase.model;

import com.intellij.database.model.basic.BasicModDatabase;
import com.intellij.database.model.meta.BasicMetaPropertyId;

public interface PgBaseDatabase extends BasicModDatabase, PgBaseObjectWithOwner {
  BasicMetaPropertyId<Long> INTROSPECTION_STATE_NUMBER = BasicMetaPropertyId.create("IntrospectionStateNumber");
  long getIntrospectionStateNumber();
  void setIntrospectionStateNumber(long introspectionStateNumber);
}
