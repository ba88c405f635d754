/*
 * A named role held at the server root; getRoot returns the parent, which may be null.
 */
package com.intellij.database.dialects.clickhouse.model;

import com.intellij.database.model.basic.BasicModNamedElement;

import org.jetbrains.annotations.Nullable;

public interface CHouseRole extends BasicModNamedElement {
  @Nullable CHouseRoot getParent();
  default @Nullable CHouseRoot getRoot() {
    return getParent();
  }
}
