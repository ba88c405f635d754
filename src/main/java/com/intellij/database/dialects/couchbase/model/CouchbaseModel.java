package com.intellij.database.dialects.couchbase.model;

import com.intellij.database.model.basic.BasicModel;

import org.jetbrains.annotations.NotNull;

/** A model of a Couchbase Query service: namespaces as schemas, buckets as tables. */
public interface CouchbaseModel extends BasicModel {
  /**
   * The return type is narrowed, so callers get a CouchbaseRoot without a cast.
   */
  @Override @NotNull CouchbaseRoot getRoot();
}
