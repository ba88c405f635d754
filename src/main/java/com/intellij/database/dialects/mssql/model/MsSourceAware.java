package com.intellij.database.dialects.mssql.model;

import com.intellij.database.model.basic.BasicModSourceAware;
import com.intellij.database.model.meta.BasicMetaPropertyId;

/** An element with a source text that may be encrypted. */
public interface MsSourceAware extends BasicModSourceAware {
  BasicMetaPropertyId<Boolean> ENCRYPTED = BasicMetaPropertyId.create("Encrypted");
  /**
   * A primitive flag beside the inherited source text, with no unknown state.
   */
  boolean isEncrypted();
  void setEncrypted(boolean encrypted);
}
