package com.intellij.database.dialects.h2.model;

import com.intellij.database.model.basic.BasicModel;

import org.jetbrains.annotations.NotNull;

/** A model of an H2 database. */
public interface H2Model extends BasicModel {
  /**
   * Narrowed to the H2 root, so callers reach H2 databases without casts.
   */
  @Override @NotNull H2Root getRoot();
}
