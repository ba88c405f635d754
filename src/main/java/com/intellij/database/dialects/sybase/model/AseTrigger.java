/*
 * Models an ASE trigger owned by a table or a view; getLikeTable returns that owner through
 * getParent.
 */
package com.intellij.database.dialects.sybase.model;

import com.intellij.database.model.basic.BasicModTrigger;

import org.jetbrains.annotations.Nullable;

public interface AseTrigger extends BasicModTrigger, AseSchemaObject {
  @Nullable AseLikeTable getParent();
  default @Nullable AseLikeTable getLikeTable() {
    return getParent();
  }
}
