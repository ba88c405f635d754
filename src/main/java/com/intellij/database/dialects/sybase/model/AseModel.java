package com.intellij.database.dialects.sybase.model;

import com.intellij.database.model.basic.BasicModel;

import org.jetbrains.annotations.NotNull;

/** A model of a Sybase ASE server. */
public interface AseModel extends BasicModel {
  /**
   * Narrows the root: a model of this dialect always has an AseRoot.
   */
  @Override @NotNull AseRoot getRoot();
}
