package com.intellij.database.dialects.mongo.model;

import com.intellij.database.model.basic.BasicModel;

import org.jetbrains.annotations.NotNull;

/** A model of a MongoDB server: databases as schemas, collections as tables. */
public interface MongoModel extends BasicModel {
  /**
   * Narrowed to the MongoDB root, so callers need no cast.
   */
  @Override @NotNull MongoRoot getRoot();
}
