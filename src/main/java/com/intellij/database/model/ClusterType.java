package com.intellij.database.model;

/** How a cluster places the rows of its tables: by an index on the cluster key, or by a hash of it. */
public enum ClusterType {
  INDEX,
  HASH
}
