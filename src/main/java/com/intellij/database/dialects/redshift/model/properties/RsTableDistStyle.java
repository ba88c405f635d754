package com.intellij.database.dialects.redshift.model.properties;

/** How a table's rows are spread over the cluster's slices (DISTSTYLE). */
public enum RsTableDistStyle {
  /**
   * Read back by constant name through RsPropertyConverter, so keep these names unchanged.
   */
  EVEN,
  KEY,
  ALL,
  AUTO
}
