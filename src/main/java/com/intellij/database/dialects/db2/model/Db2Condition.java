/*
 * A condition of a Db2 module, identified by id. It carries an SQLSTATE string under SQL_STATE,
 * and getModule returns its parent.
 */
package com.intellij.database.dialects.db2.model;

import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.Nullable;

public interface Db2Condition extends Db2ModuleElement, BasicModIdentifiedElement {
  BasicMetaPropertyId<String> SQL_STATE = BasicMetaPropertyId.create("SqlState");
  default @Nullable Db2Module getModule() {
    return getParent();
  }
  @Nullable Db2Module getParent();
  @Nullable Db2Schema getSchema();
  /**
   * Annotated nullable, so a condition may have no SQL state.
   */
  @Nullable String getSqlState();
  void setSqlState(String sqlState);
}
