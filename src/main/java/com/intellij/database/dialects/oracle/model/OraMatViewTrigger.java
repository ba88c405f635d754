/*
 * Models a trigger on an Oracle materialized view; getMatView returns getParent.
 */
package com.intellij.database.dialects.oracle.model;

import org.jetbrains.annotations.Nullable;

public interface OraMatViewTrigger extends OraTrigger {
  default @Nullable OraMatView getMatView() {
    return getParent();
  }
  @Nullable OraMatView getParent();
}
