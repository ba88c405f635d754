/*
 * The root of the Spark model, acting as its single database and as an introspectable area, with
 * its schemas held in a name-keyed family.
 */
package com.intellij.database.dialects.spark.model;

import com.intellij.database.model.basic.BasicModDatabase;
import com.intellij.database.model.basic.BasicModIntrospectableArea;
import com.intellij.database.model.basic.BasicModRoot;
import com.intellij.database.model.families.ModNamingFamily;

import org.jetbrains.annotations.NotNull;

public interface SparkRoot extends BasicModRoot, BasicModDatabase, BasicModIntrospectableArea {
  @NotNull ModNamingFamily<? extends SparkSchema> getSchemas();
}
