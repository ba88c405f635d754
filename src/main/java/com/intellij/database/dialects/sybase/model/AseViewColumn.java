package com.intellij.database.dialects.sybase.model;

import com.intellij.database.model.basic.BasicModViewColumn;

import org.jetbrains.annotations.Nullable;

public interface AseViewColumn extends BasicModViewColumn {
  @Nullable AseView getParent();
  default @Nullable AseView getView() {
    return getParent();
  }
}
