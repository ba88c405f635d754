/*
 * A named, typed attribute arranged by position. Its parent is a Db2LikeDefType, which may be a
 * schema type or a module type.
 */
package com.intellij.database.dialects.db2.model;

import com.intellij.database.model.basic.BasicModArrangedElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModTypedElement;

import org.jetbrains.annotations.Nullable;

public interface Db2DefTypeAttribute extends BasicModNamedElement, BasicModTypedElement, BasicModArrangedElement {
  default @Nullable Db2LikeDefType getLikeDefType() {
    return getParent();
  }
  @Nullable Db2LikeDefType getParent();
}
