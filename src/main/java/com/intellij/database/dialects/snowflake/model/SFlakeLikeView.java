/*
 * Common interface of views and materialized views, adding a secure flag to the base view.
 */
package com.intellij.database.dialects.snowflake.model;

import com.intellij.database.model.basic.BasicModView;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.Nullable;

/** A Snowflake view or materialized view. */
public interface SFlakeLikeView extends BasicModView {
  BasicMetaPropertyId<Boolean> SECURE = BasicMetaPropertyId.create("Secure");
  boolean isSecure();
  void setSecure(boolean secure);
  /**
   * The cast turns a null parent into null, but a parent that isn't a schema throws
   * ClassCastException.
   */
  @Override
  default @Nullable SFlakeSchema getSchema() {
    return (SFlakeSchema)getParent();
  }
}
