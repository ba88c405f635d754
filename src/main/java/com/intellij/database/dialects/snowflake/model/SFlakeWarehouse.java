/*
 * A named warehouse under the Snowflake root, with size and resource monitor as text, an
 * auto-suspend integer and an auto-resume flag, each under its own property id.
 */
package com.intellij.database.dialects.snowflake.model;

import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.Nullable;

public interface SFlakeWarehouse extends BasicModNamedElement {
  BasicMetaPropertyId<String> SIZE = BasicMetaPropertyId.create("Size");
  BasicMetaPropertyId<String> RESOURCE_MONITOR = BasicMetaPropertyId.create("ResourceMonitor");
  BasicMetaPropertyId<Integer> AUTO_SUSPEND = BasicMetaPropertyId.create("AutoSuspend");
  BasicMetaPropertyId<Boolean> AUTO_RESUME = BasicMetaPropertyId.create("AutoResume");
  boolean isAutoResume();
  void setAutoResume(boolean autoResume);
  /**
   * Auto-suspend is a primitive int and auto-resume a primitive boolean, so unlike size and
   * resource monitor they are never read as null.
   */
  int getAutoSuspend();
  void setAutoSuspend(int autoSuspend);
  @Nullable SFlakeRoot getParent();
  @Nullable String getResourceMonitor();
  void setResourceMonitor(String resourceMonitor);
  @Nullable String getSize();
  void setSize(String size);
  /**
   * getRoot only returns getParent, matching the warehouses family of SFlakeRoot.
   */
  default @Nullable SFlakeRoot getRoot() {
    return getParent();
  }
}
