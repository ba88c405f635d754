/*
 * A column held by a Derby view; getView is another name for getParent and may be null.
 */
package com.intellij.database.dialects.derby.model;

import com.intellij.database.model.basic.BasicModViewColumn;

import org.jetbrains.annotations.Nullable;

public interface DerbyViewColumn extends BasicModViewColumn {
  @Nullable DerbyView getParent();
  default @Nullable DerbyView getView() {
    return getParent();
  }
}
