// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.openapi.actionSystem.impl;

import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.actionSystem.DataKey;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** A data context of one value over a parent context. */
public final class SimpleDataContext {
  private SimpleDataContext() {
  }

  public static <T> @NotNull DataContext getSimpleContext(@NotNull DataKey<? super T> key, @NotNull T value, @Nullable DataContext parent) {
    return dataId -> dataId.equals(key.getName()) ? value : parent == null ? null : parent.getData(dataId);
  }
}
