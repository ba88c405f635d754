/*
 * Gives an element a read-only catalog object id and a settable state number, kept under
 * STATE_NUMBER.
 */
package com.intellij.database.dialects.postgresbase.model;

import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.meta.BasicMetaPropertyId;

public interface PgBaseCatalogObject extends BasicModElement {
  BasicMetaPropertyId<Long> STATE_NUMBER = BasicMetaPropertyId.create("StateNumber");
  long getObjectId();
  long getStateNumber();
  void setStateNumber(long stateNumber);
}
