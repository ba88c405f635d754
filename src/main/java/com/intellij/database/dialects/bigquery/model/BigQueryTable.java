/*
 * A BigQuery table: a table-like element with a family of BigQueryTableColumn plus three
 * properties, a key name, a partition expiration in days and a require-partition-filter flag. The
 * flag can be read through isRequirePartitionFilter or the get-named default. getSchema returns
 * the typed parent instead of casting it.
 */
package com.intellij.database.dialects.bigquery.model;

import com.intellij.database.model.basic.BasicModTable;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface BigQueryTable extends BigQueryLikeTable, BasicModTable {
  BasicMetaPropertyId<Boolean> REQUIRE_PARTITION_FILTER = BasicMetaPropertyId.create("RequirePartitionFilter");
  /**
   * Days are held as a double, so a fraction such as 0.5 fits.
   */
  BasicMetaPropertyId<Double> PARTITION_EXPIRATION_DAYS = BasicMetaPropertyId.create("PartitionExpirationDays");
  BasicMetaPropertyId<String> KMS_KEY_NAME = BasicMetaPropertyId.create("KmsKeyName");
  /**
   * This is a positioning family: column introspection places a row with an ordinal position
   * through renewAt and a row without one through createOrGet.
   */
  @NotNull ModPositioningNamingFamily<? extends BigQueryTableColumn> getColumns();
  @Nullable String getKmsKeyName();
  void setKmsKeyName(String kmsKeyName);
  @Nullable BigQuerySchema getParent();
  double getPartitionExpirationDays();
  void setPartitionExpirationDays(double partitionExpirationDays);
  boolean isRequirePartitionFilter();
  void setRequirePartitionFilter(boolean requirePartitionFilter);
  /** {@link #isRequirePartitionFilter()}, by the name the introspector's table options use. */
  default boolean getRequirePartitionFilter() {
    return isRequirePartitionFilter();
  }
  @Override
  default @Nullable BigQuerySchema getSchema() {
    return getParent();
  }
}
