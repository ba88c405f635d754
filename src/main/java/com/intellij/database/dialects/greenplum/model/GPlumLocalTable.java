/*
 * Models an ordinary Greenplum table in a schema, the richest table kind here. It is both a
 * GPlumTable and a GPlumLikeStoredTable, and it owns keys, foreign keys and partitions whose
 * parent type is this table. The partitions family holds the partition elements themselves, while
 * PARTITIONS_TREE stores a separate GPlumPartitionTree value on the table.
 */
package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.dialects.greenplum.model.properties.GPlumPartitionTree;
import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresbase.model.PgBaseObjectWithOwner;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseLocalTable;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface GPlumLocalTable extends GPlumTable, GPlumLikeStoredTable, PgGPlumBaseLocalTable, PgBaseObjectWithOwner, PgBaseCatalogObject, BasicModIdentifiedElement {
  /**
   * Meta property id for the partition tree, typed to match getPartitionsTree and
   * setPartitionsTree.
   */
  BasicMetaPropertyId<GPlumPartitionTree> PARTITIONS_TREE = BasicMetaPropertyId.create("PartitionsTree");
  @Nullable GPlumSchema getParent();
  @NotNull ModNamingIdentifyingFamily<? extends GPlumCheck> getChecks();
  @NotNull ModPositioningNamingFamily<? extends GPlumLocalTableColumn> getColumns();
  @NotNull ModNamingIdentifyingFamily<? extends GPlumForeignKey> getForeignKeys();
  /**
   * Indices share their type with materialized views, since GPlumIndex takes any
   * GPlumLikeStoredTable as its parent.
   */
  @NotNull ModNamingIdentifyingFamily<? extends GPlumIndex> getIndices();
  @NotNull ModNamingIdentifyingFamily<? extends GPlumKey> getKeys();
  @NotNull ModNamingIdentifyingFamily<? extends GPlumPartition> getPartitions();
  @NotNull ModNamingIdentifyingFamily<? extends GPlumRule> getRules();
  @NotNull ModNamingIdentifyingFamily<? extends GPlumTrigger> getTriggers();
  void setAncestorIds(Long... ancestorIds);
  void setDistributionKeys(Integer... distributionKeys);
  void setOptions(String... options);
  @Nullable GPlumPartitionTree getPartitionsTree();
  /**
   * The tree is nullable and is kept apart from the partitions family above.
   */
  void setPartitionsTree(@Nullable GPlumPartitionTree partitionsTree);
  @Nullable GPlumRole getOwner();
  @Nullable GPlumTablespace getTablespace();
  @Override
  default @Nullable GPlumSchema getSchema() {
    return getParent();
  }
}
