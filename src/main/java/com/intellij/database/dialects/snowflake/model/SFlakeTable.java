/*
 * A table in a Snowflake schema, with positioned columns, name-keyed keys and foreign keys,
 * clustering text, a retention time, an optional table kind and three stage settings held as
 * name-value lists. Each setting has a property id. Each stage list has two setters: one that
 * takes a list and one that takes varargs.
 */
package com.intellij.database.dialects.snowflake.model;

import com.intellij.database.dialects.snowflake.model.properties.SFlakeTableKind;
import com.intellij.database.model.NameValue;
import com.intellij.database.model.basic.BasicModTable;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

public interface SFlakeTable extends BasicModTable {
  /**
   * A null kind means no kind is set; SFlakeTableKind has only TRANSIENT and EXTERNAL.
   */
  BasicMetaPropertyId<SFlakeTableKind> TABLE_KIND = BasicMetaPropertyId.create("TableKind");
  /**
   * The three stage properties are lists of NameValue pairs, and their getters are NotNull, so
   * reading an unset one still gives a list rather than null.
   */
  BasicMetaPropertyId<List<NameValue>> STAGE_LOCATION = BasicMetaPropertyId.create("StageLocation");
  BasicMetaPropertyId<List<NameValue>> STAGE_FILE_FORMAT = BasicMetaPropertyId.create("StageFileFormat");
  BasicMetaPropertyId<List<NameValue>> STAGE_COPY_OPTIONS = BasicMetaPropertyId.create("StageCopyOptions");
  @Nullable String getClusterBy();
  void setClusterBy(String clusterBy);
  @NotNull ModPositioningNamingFamily<? extends SFlakeTableColumn> getColumns();
  @NotNull ModNamingFamily<? extends SFlakeForeignKey> getForeignKeys();
  @NotNull ModNamingFamily<? extends SFlakeKey> getKeys();
  @Nullable SFlakeSchema getParent();
  int getRetentionTime();
  void setRetentionTime(int retentionTime);
  @NotNull List<NameValue> getStageCopyOptions();
  void setStageCopyOptions(List<NameValue> stageCopyOptions);
  /**
   * The varargs overload takes the pairs inline, as in setStageCopyOptions(a, b), instead of
   * wrapping them in a list first.
   */
  void setStageCopyOptions(NameValue... stageCopyOptions);
  @NotNull List<NameValue> getStageFileFormat();
  void setStageFileFormat(List<NameValue> stageFileFormat);
  void setStageFileFormat(NameValue... stageFileFormat);
  @NotNull List<NameValue> getStageLocation();
  void setStageLocation(List<NameValue> stageLocation);
  void setStageLocation(NameValue... stageLocation);
  /**
   * Unlike the stage lists, the kind getter is nullable.
   */
  @Nullable SFlakeTableKind getTableKind();
  void setTableKind(SFlakeTableKind tableKind);
  @Override
  default @Nullable SFlakeSchema getSchema() {
    return getParent();
  }
  /**
   * These ids sit after the accessors, but they name the clustering text and the retention time
   * that getClusterBy and getRetentionTime read.
   */
  BasicMetaPropertyId<String> CLUSTER_BY = BasicMetaPropertyId.create("ClusterBy");
  BasicMetaPropertyId<Integer> RETENTION_TIME = BasicMetaPropertyId.create("RetentionTime");
}
