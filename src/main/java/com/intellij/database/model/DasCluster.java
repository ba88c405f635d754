package com.intellij.database.model;

import org.jetbrains.annotations.Nullable;

/** A cluster: tables stored together by the values of their cluster columns. */
public interface DasCluster extends DasObject {
  /** How the rows are clustered (by index or by hash); null where not known. */
  @Nullable ClusterType getClusterType();
}
