package com.intellij.database.dialects.cockroach.model;

import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.meta.BasicMetaPropertyId;

/** An object that CockroachDB can hide from SELECT * and SHOW: a column, an index or a key. */
public interface CRoachHiddenObject extends BasicModElement {
  /**
   * The id under which the hidden flag is known as a model property.
   */
  BasicMetaPropertyId<Boolean> HIDDEN = BasicMetaPropertyId.create("Hidden");
  boolean isHidden();
  void setHidden(boolean hidden);
}
