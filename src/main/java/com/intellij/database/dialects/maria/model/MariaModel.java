package com.intellij.database.dialects.maria.model;

import com.intellij.database.model.basic.BasicModel;

import org.jetbrains.annotations.NotNull;

/** A model of a MariaDB database. */
public interface MariaModel extends BasicModel {
  /**
   * Narrowed to the MariaDB root, so callers need no cast.
   */
  @Override @NotNull MariaRoot getRoot();
}
