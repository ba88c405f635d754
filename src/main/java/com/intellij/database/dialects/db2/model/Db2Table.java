/*
 * Model view of a Db2 table held by a schema that can carry triggers. It owns positional columns
 * and families of checks, foreign keys, indices and keys. It adds Db2 storage settings, namely
 * clustering, clustering index names, column organization, page free percentage, partition mode
 * and the RCT check name, each stored under a property id with a getter and a setter.
 */
package com.intellij.database.dialects.db2.model;

import com.intellij.database.dialects.db2.model.properties.Db2PartitionMode;
import com.intellij.database.dialects.db2.model.properties.Db2TableClustering;
import com.intellij.database.model.basic.BasicModTable;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

public interface Db2Table extends Db2TriggerTarget, BasicModTable {
  BasicMetaPropertyId<Db2TableClustering> CLUSTERING = BasicMetaPropertyId.create("Clustering");
  BasicMetaPropertyId<List<String>> CLUSTERING_INDEX_NAMES = BasicMetaPropertyId.create("ClusteringIndexNames");
  BasicMetaPropertyId<Boolean> COLUMN_ORGANIZED = BasicMetaPropertyId.create("ColumnOrganized");
  BasicMetaPropertyId<Integer> PAGE_FREE_PERCENTAGE = BasicMetaPropertyId.create("PageFreePercentage");
  BasicMetaPropertyId<Db2PartitionMode> PARTITION_MODE = BasicMetaPropertyId.create("PartitionMode");
  BasicMetaPropertyId<String> RCT_CHECK_NAME = BasicMetaPropertyId.create("RCTCheckName");
  @NotNull ModNamingFamily<? extends Db2Check> getChecks();
  /**
   * Clustering, partition mode and the RCT check name have nullable getters, so a table may have
   * none of them set.
   */
  @Nullable Db2TableClustering getClustering();
  @NotNull List<String> getClusteringIndexNames();
  @NotNull ModPositioningNamingFamily<? extends Db2TableColumn> getColumns();
  @NotNull ModNamingFamily<? extends Db2ForeignKey> getForeignKeys();
  @NotNull ModNamingFamily<? extends Db2Index> getIndices();
  @NotNull ModNamingFamily<? extends Db2Key> getKeys();
  /**
   * The getter returns a primitive int, so this value has no null state when read back.
   */
  int getPageFreePercentage();
  @Nullable Db2Schema getParent();
  @Nullable Db2PartitionMode getPartitionMode();
  @Nullable String getRCTCheckName();
  @Override
  default @Nullable Db2Schema getSchema() {
    return getParent();
  }
  boolean isColumnOrganized();
  void setClustering(Db2TableClustering clustering);
  /**
   * Both overloads write the same property: one takes a list, the other varargs, e.g.
   * setClusteringIndexNames("IX1", "IX2") sets two names.
   */
  void setClusteringIndexNames(List<String> clusteringIndexNames);
  void setClusteringIndexNames(String... clusteringIndexNames);
  void setColumnOrganized(boolean columnOrganized);
  void setPageFreePercentage(int pageFreePercentage);
  void setPartitionMode(Db2PartitionMode partitionMode);
  void setRCTCheckName(String rCTCheckName);
}
