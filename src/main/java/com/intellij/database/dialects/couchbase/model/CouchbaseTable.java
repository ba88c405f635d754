/*
 * Describes a Couchbase table, a bucket, as a model element. The constants register its meta
 * properties by name, each typed like its accessor, and the accessors hold the bucket's settings.
 * It owns two child families, columns and indices, and its schema is its parent.
 */
package com.intellij.database.dialects.couchbase.model;

import com.intellij.database.model.basic.BasicModTable;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CouchbaseTable extends BasicModTable {
  BasicMetaPropertyId<Integer> REPLICA_NUMBER = BasicMetaPropertyId.create("ReplicaNumber");
  BasicMetaPropertyId<Boolean> REPLICA_INDEXES = BasicMetaPropertyId.create("ReplicaIndexes");
  /**
   * Typed Long to match the long returned by getRamQuotaMB; the other numeric ids are Integer.
   */
  BasicMetaPropertyId<Long> RAM_QUOTAM_B = BasicMetaPropertyId.create("RamQuotaMB");
  BasicMetaPropertyId<Integer> MAXTT_L = BasicMetaPropertyId.create("MaxTTL");
  BasicMetaPropertyId<Boolean> FLUSH_ENABLED = BasicMetaPropertyId.create("FlushEnabled");
  BasicMetaPropertyId<String> EVICTION_POLICY = BasicMetaPropertyId.create("EvictionPolicy");
  BasicMetaPropertyId<String> CONFLICT_RESOLUTION_TYPE = BasicMetaPropertyId.create("ConflictResolutionType");
  BasicMetaPropertyId<String> COMPRESSION_MODE = BasicMetaPropertyId.create("CompressionMode");
  BasicMetaPropertyId<String> BUCKET_TYPE = BasicMetaPropertyId.create("BucketType");
  @Nullable String getBucketType();
  void setBucketType(String bucketType);
  /**
   * Columns use a positioning naming family, unlike the plain naming family of indices, so a
   * column's position is kept as well as its name.
   */
  @NotNull ModPositioningNamingFamily<? extends CouchbaseTableColumn> getColumns();
  @Nullable String getCompressionMode();
  void setCompressionMode(String compressionMode);
  @Nullable String getConflictResolutionType();
  void setConflictResolutionType(String conflictResolutionType);
  @Nullable String getEvictionPolicy();
  void setEvictionPolicy(String evictionPolicy);
  boolean isFlushEnabled();
  void setFlushEnabled(boolean flushEnabled);
  @NotNull ModNamingFamily<? extends CouchbaseIndex> getIndices();
  int getMaxTTL();
  void setMaxTTL(int maxTTL);
  @Nullable CouchbaseSchema getParent();
  long getRamQuotaMB();
  void setRamQuotaMB(long ramQuotaMB);
  boolean isReplicaIndexes();
  void setReplicaIndexes(boolean replicaIndexes);
  int getReplicaNumber();
  void setReplicaNumber(int replicaNumber);
  /**
   * Overrides the base table's schema lookup with the parent, so it is null whenever the table has
   * no parent.
   */
  @Override
  default @Nullable CouchbaseSchema getSchema() {
    return getParent();
  }
}
