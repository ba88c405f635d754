/*
 * A Couchbase schema: its parent is the root, its tables sit in a naming family, and getRoot
 * simply returns that parent, possibly null.
 */
package com.intellij.database.dialects.couchbase.model;

import com.intellij.database.model.basic.BasicModSchema;
import com.intellij.database.model.families.ModNamingFamily;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CouchbaseSchema extends BasicModSchema {
  @Nullable CouchbaseRoot getParent();
  @NotNull ModNamingFamily<? extends CouchbaseTable> getTables();
  default @Nullable CouchbaseRoot getRoot() {
    return getParent();
  }
}
