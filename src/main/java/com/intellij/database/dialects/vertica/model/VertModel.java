package com.intellij.database.dialects.vertica.model;

import com.intellij.database.model.basic.BasicModel;

import org.jetbrains.annotations.NotNull;

/** A model of a Vertica database. */
public interface VertModel extends BasicModel {
  /**
   * Narrowed so that a Vertica model's root is always a VertRoot and never null.
   */
  @Override @NotNull VertRoot getRoot();
}
