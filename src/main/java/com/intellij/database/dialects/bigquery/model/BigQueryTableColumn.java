/*
 * A BigQuery table column with a role type and a clustering ordinal position held as a short. An
 * int overload of the position setter narrows its value to the short one, and getTable returns the
 * parent table.
 */
package com.intellij.database.dialects.bigquery.model;

import com.intellij.database.dialects.bigquery.model.properties.BigQueryTableColumnType;
import com.intellij.database.model.basic.BasicModTableColumn;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface BigQueryTableColumn extends BigQueryLikeColumn, BasicModTableColumn {
  BasicMetaPropertyId<Short> CLUSTERING_ORDINAL_POSITION = BasicMetaPropertyId.create("ClusteringOrdinalPosition");
  short getClusteringOrdinalPosition();
  void setClusteringOrdinalPosition(short clusteringOrdinalPosition);
  /** The clustering position as a catalog reads it (an INT64 column). */
  default void setClusteringOrdinalPosition(int clusteringOrdinalPosition) {
    // The cast keeps the low 16 bits: 3 stays 3, while 40000 would become -25536.
    setClusteringOrdinalPosition((short)clusteringOrdinalPosition);
  }
  @Nullable BigQueryTable getParent();
  /**
   * Declared not null; stored text is read back through BigQueryPropertyConverter by the enum
   * constant's name.
   */
  @NotNull BigQueryTableColumnType getType();
  void setType(BigQueryTableColumnType type);
  default @Nullable BigQueryTable getTable() {
    return getParent();
  }
  BasicMetaPropertyId<BigQueryTableColumnType> TYPE = BasicMetaPropertyId.create("Type");
}
