package com.intellij.database.dialects.db2.model;

import com.intellij.database.model.basic.BasicModTypedElement;
import com.intellij.database.model.meta.BasicMetaPropertyId;

/** A Db2 global variable: a schema one or a module one. */
public interface Db2LikeVariable extends BasicModTypedElement, Db2LikeModuleElement {
  /**
   * Id of the property behind isReadOnly and setReadOnly, inherited by both schema and module
   * variables.
   */
  BasicMetaPropertyId<Boolean> READ_ONLY = BasicMetaPropertyId.create("ReadOnly");
  boolean isReadOnly();
  void setReadOnly(boolean readOnly);
}
