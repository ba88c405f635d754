package com.intellij.database.dialects.bigquery.model;

import com.intellij.database.model.basic.BasicModel;

import org.jetbrains.annotations.NotNull;

/** A model of Google BigQuery: projects as databases, datasets as schemas. */
public interface BigQueryModel extends BasicModel {
  /**
   * Narrowed to a non-null BigQueryRoot, so callers reach the databases without a cast.
   */
  @Override @NotNull BigQueryRoot getRoot();
}
