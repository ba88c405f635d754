package com.intellij.database.dialects.hivebase.model;

import com.intellij.database.model.basic.BasicModSchema;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.Nullable;

/** A Hive or Spark database (schema), stored at a location. */
public interface HiveBaseSchema extends BasicModSchema, HiveBaseElementWithProperties {
  BasicMetaPropertyId<String> LOCATION = BasicMetaPropertyId.create("Location");
  /**
   * Nullable: the schema reader stores null rather than an empty string.
   */
  @Nullable String getLocation();
  void setLocation(@Nullable String location);
}
