package com.intellij.database.model.basic;

import com.intellij.database.model.meta.BasicMetaPropertyId;

/** The changeable form of {@link BasicTableOrView}. */
public interface BasicModTableOrView extends BasicTableOrView, BasicModLikeTable {
  BasicMetaPropertyId<Boolean> SYSTEM = BasicMetaPropertyId.create("System");
  BasicMetaPropertyId<Boolean> TEMPORARY = BasicMetaPropertyId.create("Temporary");
  void setSystem(boolean system);
  void setTemporary(boolean temporary);
}
