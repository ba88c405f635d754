/*
 * A Couchbase table column whose table is simply its parent, null when it has none.
 */
package com.intellij.database.dialects.couchbase.model;

import com.intellij.database.model.basic.BasicModTableColumn;

import org.jetbrains.annotations.Nullable;

public interface CouchbaseTableColumn extends BasicModTableColumn {
  @Nullable CouchbaseTable getParent();
  default @Nullable CouchbaseTable getTable() {
    return getParent();
  }
}
