/*
 * Models an Oracle cluster as a stored schema object with its own columns, a cluster index and
 * storage settings such as block size, cluster type and hash options. Each setting has a typed
 * property id, a getter and a setter, and the parent is the schema.
 */
package com.intellij.database.dialects.oracle.model;

import com.intellij.database.model.ClusterType;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.families.ModSingletonFamily;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface OraCluster extends OraMajorObject, OraStoredSchemaObject, com.intellij.database.model.DasCluster {
  BasicMetaPropertyId<Integer> BLOCK_SIZE = BasicMetaPropertyId.create("BlockSize");
  BasicMetaPropertyId<ClusterType> CLUSTER_TYPE = BasicMetaPropertyId.create("ClusterType");
  BasicMetaPropertyId<Integer> HASH_CARDINALITY = BasicMetaPropertyId.create("HashCardinality");
  BasicMetaPropertyId<String> HASH_EXPRESSION = BasicMetaPropertyId.create("HashExpression");
  BasicMetaPropertyId<Boolean> SINGLE_TABLE = BasicMetaPropertyId.create("SingleTable");
  /**
   * The primitive getters cannot report a missing value; only the cluster type and the hash
   * expression may be null.
   */
  int getBlockSize();
  @Nullable ClusterType getClusterType();
  @NotNull ModPositioningNamingFamily<? extends OraClusterColumn> getColumns();
  int getHashCardinality();
  @Nullable String getHashExpression();
  /**
   * The cluster's index, held in a singleton family.
   */
  @NotNull ModSingletonFamily<? extends OraClusterIndex> getIndices_2();
  @Nullable OraSchema getParent();
  boolean isSingleTable();
  void setBlockSize(int blockSize);
  void setClusterType(ClusterType clusterType);
  void setHashCardinality(int hashCardinality);
  void setHashExpression(String hashExpression);
  void setSingleTable(boolean singleTable);
}
