/*
 * A Hive table in a schema with Hive-only settings (external, skew columns and values,
 * stored-as-directories) on top of the shared storage data of HiveBaseTable. It holds positioned,
 * named columns and naming families of keys, foreign keys and indices, and getSchema returns
 * getParent.
 */
package com.intellij.database.dialects.hive.model;

import com.intellij.database.dialects.hivebase.model.HiveBaseTable;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

public interface HiveTable extends HiveLikeTable, HiveBaseTable {
  BasicMetaPropertyId<Boolean> STORED_AS_DIRICTORIES = BasicMetaPropertyId.create("StoredAsDirictories");
  BasicMetaPropertyId<String> SKEWED_BY_VALUES = BasicMetaPropertyId.create("SkewedByValues");
  /**
   * Skew columns can be set from a List or from varargs, and the getter is declared non-null, so
   * callers need not check its result for null.
   */
  BasicMetaPropertyId<List<String>> SKEWED_BY_COLUMNS = BasicMetaPropertyId.create("SkewedByColumns");
  BasicMetaPropertyId<Boolean> EXTERNAL = BasicMetaPropertyId.create("External");
  @NotNull ModPositioningNamingFamily<? extends HiveTableColumn> getColumns();
  boolean isExternal();
  void setExternal(boolean external);
  @NotNull ModNamingFamily<? extends HiveForeignKey> getForeignKeys();
  /**
   * The index-rows reader fills this family by name and skips any row whose name is blank.
   */
  @NotNull ModNamingFamily<? extends HiveIndex> getIndices();
  /**
   * The key reader visits every table of a schema and calls introspectTableKeys once for each.
   */
  @NotNull ModNamingFamily<? extends HiveKey> getKeys();
  @Nullable HiveSchema getParent();
  @NotNull List<String> getSkewedByColumns();
  void setSkewedByColumns(List<String> skewedByColumns);
  void setSkewedByColumns(String... skewedByColumns);
  @Nullable String getSkewedByValues();
  void setSkewedByValues(String skewedByValues);
  boolean isStoredAsDirictories();
  void setStoredAsDirictories(boolean storedAsDirictories);
  @Override
  default @Nullable HiveSchema getSchema() {
    return getParent();
  }
}
