/*
 * A schema directly under the MongoDB root that holds tables; getRoot returns that parent.
 */
package com.intellij.database.dialects.mongo.model;

import com.intellij.database.model.basic.BasicModSchema;
import com.intellij.database.model.families.ModNamingFamily;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface MongoSchema extends BasicModSchema {
  @Nullable MongoRoot getParent();
  @NotNull ModNamingFamily<? extends MongoTable> getTables();
  default @Nullable MongoRoot getRoot() {
    return getParent();
  }
}
