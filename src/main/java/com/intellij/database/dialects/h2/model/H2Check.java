package com.intellij.database.dialects.h2.model;

import com.intellij.database.model.basic.BasicModCheck;

import org.jetbrains.annotations.Nullable;

public interface H2Check extends BasicModCheck {
  @Nullable H2Table getParent();
  default @Nullable H2Table getTable() {
    return getParent();
  }
}
