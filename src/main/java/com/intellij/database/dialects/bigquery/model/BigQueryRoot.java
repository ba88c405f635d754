/*
 * The top of the BigQuery model: a multi-database, introspectable root. Each BigQueryDatabase in
 * its family returns this root from getRoot.
 */
package com.intellij.database.dialects.bigquery.model;

import com.intellij.database.model.basic.BasicModIntrospectableArea;
import com.intellij.database.model.basic.BasicModRoot;
import com.intellij.database.model.families.ModNamingFamily;

import org.jetbrains.annotations.NotNull;

public interface BigQueryRoot extends BasicModRoot, com.intellij.database.model.basic.BasicModMultiDatabaseRoot, BasicModIntrospectableArea {
  @NotNull ModNamingFamily<? extends BigQueryDatabase> getDatabases();
}
