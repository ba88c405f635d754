// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.ui.content;

import com.intellij.openapi.actionSystem.DataKey;
import org.jetbrains.annotations.Nullable;

/** The tabs of a tabbed part of a window, one of them selected. */
public interface ContentManager {
  DataKey<ContentManager> KEY = DataKey.create("contentManager");

  @Nullable Content getSelectedContent();
}
