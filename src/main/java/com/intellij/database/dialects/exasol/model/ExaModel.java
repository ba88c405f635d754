package com.intellij.database.dialects.exasol.model;

import com.intellij.database.model.basic.BasicModel;

import org.jetbrains.annotations.NotNull;

/** A model of an Exasol database. */
public interface ExaModel extends BasicModel {
  /**
   * Narrowed to the Exasol root, and never null.
   */
  @Override @NotNull ExaRoot getRoot();
}
