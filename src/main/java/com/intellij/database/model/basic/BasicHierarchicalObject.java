package com.intellij.database.model.basic;

import org.jetbrains.annotations.NotNull;

/** An element that keeps its family's name index right when it is renamed. */
public interface BasicHierarchicalObject {
  /** Called after the element's name changed from {@code oldName}. */
  void handleRename(@NotNull String oldName);
}
