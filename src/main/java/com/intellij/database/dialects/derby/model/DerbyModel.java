package com.intellij.database.dialects.derby.model;

import com.intellij.database.model.basic.BasicModel;

import org.jetbrains.annotations.NotNull;

/** A model of an Apache Derby database. */
public interface DerbyModel extends BasicModel {
  /**
   * Narrows the root type so callers get DerbyRoot without casting.
   */
  @Override @NotNull DerbyRoot getRoot();
}
