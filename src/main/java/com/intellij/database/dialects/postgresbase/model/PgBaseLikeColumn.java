/*
 * A table or view column that also keeps a state number, under a STATE_NUMBER id of its own,
 * separate from PgBaseCatalogObject's.
 */
package com.intellij.database.dialects.postgresbase.model;

import com.intellij.database.model.basic.BasicModTableOrViewColumn;
import com.intellij.database.model.meta.BasicMetaPropertyId;

public interface PgBaseLikeColumn extends BasicModTableOrViewColumn {
  BasicMetaPropertyId<Long> STATE_NUMBER = BasicMetaPropertyId.create("StateNumber");
  long getStateNumber();
  void setStateNumber(long stateNumber);
}
