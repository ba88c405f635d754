/*
 * A named role held directly under the Snowflake root; getRoot only returns getParent, so both are
 * null together.
 */
package com.intellij.database.dialects.snowflake.model;

import com.intellij.database.model.basic.BasicModNamedElement;

import org.jetbrains.annotations.Nullable;

public interface SFlakeRole extends BasicModNamedElement {
  @Nullable SFlakeRoot getParent();
  default @Nullable SFlakeRoot getRoot() {
    return getParent();
  }
}
