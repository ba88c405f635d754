package com.intellij.database.model.basic;

/** A column of a table that is spread over the cluster's nodes by the values of its distribution key. */
public interface BasicDistTableColumn extends BasicTableColumn {
  /** Whether the column is part of its table's distribution key. */
  boolean isDistKey();
}
