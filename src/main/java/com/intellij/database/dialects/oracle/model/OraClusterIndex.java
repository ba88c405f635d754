/*
 * Models the index of an Oracle cluster; getCluster returns getParent, possibly null.
 */
package com.intellij.database.dialects.oracle.model;

import org.jetbrains.annotations.Nullable;

public interface OraClusterIndex extends OraInfraIndex {
  default @Nullable OraCluster getCluster() {
    return getParent();
  }
  @Nullable OraCluster getParent();
  boolean isUnique();
}
