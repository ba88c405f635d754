/*
 * Models a table in a schema with families of columns, keys, indices, foreign keys, checks,
 * triggers and partitions, plus engine, collation and partitioning settings. The engine and
 * collation may be unset. The Kotlin extensions effectiveEngine and effectiveCollationRef then
 * fall back to the root's default engine, or its temporary one for a temporary table, and to the
 * schema's collation reference.
 */
package com.intellij.database.dialects.mysqlbase.model;

import com.intellij.database.model.basic.BasicModTable;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.meta.BasicMetaReferenceId;
import com.intellij.database.model.properties.BasicReference;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface MysqlBaseTable extends MysqlBaseLikeTable, BasicModTable {
  BasicMetaPropertyId<String> SUBPARTITION_METHOD = BasicMetaPropertyId.create("SubpartitionMethod");
  BasicMetaPropertyId<String> SUBPARTITION_EXPRESSION = BasicMetaPropertyId.create("SubpartitionExpression");
  /**
   * Partition and subpartition methods and expressions are plain text, while the partitions
   * themselves live in getPartitions, each with its own subpartitions.
   */
  BasicMetaPropertyId<String> PARTITION_METHOD = BasicMetaPropertyId.create("PartitionMethod");
  BasicMetaPropertyId<String> PARTITION_EXPRESSION = BasicMetaPropertyId.create("PartitionExpression");
  BasicMetaPropertyId<String> ENGINE = BasicMetaPropertyId.create("Engine");
  BasicMetaReferenceId<MysqlBaseCollation> COLLATION_REF = BasicMetaReferenceId.create("Collation");
  @NotNull ModNamingFamily<? extends MysqlBaseCheck> getChecks();
  @Nullable MysqlBaseCollation getCollation();
  @Nullable BasicReference getCollationRef();
  void setCollationRef(BasicReference ref);
  @NotNull ModPositioningNamingFamily<? extends MysqlBaseTableColumn> getColumns();
  /**
   * Null when the table sets no engine; effectiveEngine then uses defaultEngine, which is also
   * null when the table has no schema or the schema has no root.
   */
  @Nullable String getEngine();
  void setEngine(String engine);
  @NotNull ModNamingFamily<? extends MysqlBaseForeignKey> getForeignKeys();
  @NotNull ModNamingFamily<? extends MysqlBaseIndex> getIndices();
  @NotNull ModNamingFamily<? extends MysqlBaseKey> getKeys();
  @Nullable MysqlBaseSchema getParent();
  @Nullable String getPartitionExpression();
  void setPartitionExpression(String partitionExpression);
  @Nullable String getPartitionMethod();
  void setPartitionMethod(String partitionMethod);
  @NotNull ModPositioningNamingFamily<? extends MysqlBasePartition> getPartitions();
  @Nullable String getSubpartitionExpression();
  void setSubpartitionExpression(String subpartitionExpression);
  @Nullable String getSubpartitionMethod();
  void setSubpartitionMethod(String subpartitionMethod);
  @NotNull ModNamingFamily<? extends MysqlBaseTrigger> getTriggers();
  @Override
  default @Nullable MysqlBaseSchema getSchema() {
    return getParent();
  }
}
