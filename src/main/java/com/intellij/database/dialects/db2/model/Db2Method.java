/*
 * Model view of a method of a Db2DefType, a routine with an identifier whose parent is that type,
 * adding overriding and self-as-result flags stored under the two property ids.
 */
package com.intellij.database.dialects.db2.model;

import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.Nullable;

public interface Db2Method extends Db2LikeRoutine, BasicModIdentifiedElement {
  BasicMetaPropertyId<Boolean> OVERRIDING = BasicMetaPropertyId.create("Overriding");
  BasicMetaPropertyId<Boolean> SELF_AS_RESULT = BasicMetaPropertyId.create("SelfAsResult");
  default @Nullable Db2DefType getDefType() {
    return getParent();
  }
  @Nullable Db2DefType getParent();
  @Nullable Db2Schema getSchema();
  boolean isOverriding();
  boolean isSelfAsResult();
  void setOverriding(boolean overriding);
  void setSelfAsResult(boolean selfAsResult);
}
