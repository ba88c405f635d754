/*
 * A named BigQuery database element that sits under a root and holds a family of schemas. getRoot
 * returns the parent, so it is null whenever getParent is null.
 */
package com.intellij.database.dialects.bigquery.model;

import com.intellij.database.model.basic.BasicModDatabase;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.families.ModNamingFamily;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface BigQueryDatabase extends com.intellij.database.model.basic.BasicModMateDatabase, BasicModNamedElement {
  @Nullable BigQueryRoot getParent();
  @NotNull ModNamingFamily<? extends BigQuerySchema> getSchemas();
  default @Nullable BigQueryRoot getRoot() {
    return getParent();
  }
}
