package com.intellij.database.dialects.hsql.model;

import com.intellij.database.model.basic.BasicModel;

import org.jetbrains.annotations.NotNull;

/** A model of an HSQLDB database. */
public interface HsqlModel extends BasicModel {
  /**
   * Narrowed to the HSQLDB root, so callers need no cast.
   */
  @Override @NotNull HsqlRoot getRoot();
}
