/*
 * A column of a MongoDB table; getTable returns the parent table.
 */
package com.intellij.database.dialects.mongo.model;

import com.intellij.database.model.basic.BasicModTableColumn;

import org.jetbrains.annotations.Nullable;

public interface MongoTableColumn extends BasicModTableColumn {
  @Nullable MongoTable getParent();
  default @Nullable MongoTable getTable() {
    return getParent();
  }
}
