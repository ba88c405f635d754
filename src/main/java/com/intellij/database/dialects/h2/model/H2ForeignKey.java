package com.intellij.database.dialects.h2.model;

import com.intellij.database.model.basic.BasicModForeignKey;

import org.jetbrains.annotations.Nullable;

public interface H2ForeignKey extends BasicModForeignKey {
  @Nullable H2Table getParent();
  @Nullable H2Table getRefTable();
  default @Nullable H2Table getTable() {
    return getParent();
  }
}
