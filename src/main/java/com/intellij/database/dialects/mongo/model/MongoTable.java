/*
 * A table of a MongoDB schema with columns in a positioning family and indices in a naming family.
 */
package com.intellij.database.dialects.mongo.model;

import com.intellij.database.model.basic.BasicModTable;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface MongoTable extends BasicModTable {
  @NotNull ModPositioningNamingFamily<? extends MongoTableColumn> getColumns();
  @NotNull ModNamingFamily<? extends MongoIndex> getIndices();
  @Nullable MongoSchema getParent();
  @Override
  default @Nullable MongoSchema getSchema() {
    return getParent();
  }
}
