package com.intellij.database.dialects.generic.model;

import com.intellij.database.model.basic.BasicModel;

import org.jetbrains.annotations.NotNull;

/** A model of a database known only through JDBC. */
public interface GenericModel extends BasicModel {
  /**
   * Narrowed to the generic root, and never null.
   */
  @Override @NotNull GenericRoot getRoot();
}
