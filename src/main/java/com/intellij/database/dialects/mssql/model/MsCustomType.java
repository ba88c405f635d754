package com.intellij.database.dialects.mssql.model;

import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.meta.BasicMetaPropertyId;

/** A user-defined type: an alias type or a table type. */
public interface MsCustomType extends BasicModNamedElement {
  BasicMetaPropertyId<Integer> TYPE_ID = BasicMetaPropertyId.create("TypeId");
  /**
   * Returned as a primitive int, so callers never get null for the id.
   */
  int getTypeId();
  void setTypeId(int typeId);
}
