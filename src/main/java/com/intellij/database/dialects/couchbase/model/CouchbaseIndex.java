/*
 * Describes a Couchbase index as a model element. The constants register its meta properties by
 * name through BasicMetaPropertyId.create, each typed to match its accessor, and the accessors
 * read and write the index's settings. Text settings may be null; the numeric and boolean ones are
 * primitives and cannot be.
 */
package com.intellij.database.dialects.couchbase.model;

import com.intellij.database.model.basic.BasicModIndex;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.Nullable;

public interface CouchbaseIndex extends BasicModIndex {
  BasicMetaPropertyId<String> USING = BasicMetaPropertyId.create("Using");
  BasicMetaPropertyId<String> PARTITION = BasicMetaPropertyId.create("Partition");
  BasicMetaPropertyId<Integer> NUM_REPLICA = BasicMetaPropertyId.create("NumReplica");
  BasicMetaPropertyId<Integer> NUM_PARTITION = BasicMetaPropertyId.create("NumPartition");
  BasicMetaPropertyId<String> NODES = BasicMetaPropertyId.create("Nodes");
  BasicMetaPropertyId<String> DEFINITION = BasicMetaPropertyId.create("Definition");
  BasicMetaPropertyId<Boolean> DEFER_BUILD = BasicMetaPropertyId.create("DeferBuild");
  boolean isDeferBuild();
  void setDeferBuild(boolean deferBuild);
  @Nullable String getDefinition();
  void setDefinition(String definition);
  @Nullable String getNodes();
  void setNodes(String nodes);
  int getNumPartition();
  void setNumPartition(int numPartition);
  int getNumReplica();
  void setNumReplica(int numReplica);
  @Nullable CouchbaseTable getParent();
  @Nullable String getPartition();
  void setPartition(String partition);
  @Nullable String getUsing();
  void setUsing(String using);
  /**
   * The owning table is simply the parent, so an index with no parent yields null here rather than
   * failing.
   */
  default @Nullable CouchbaseTable getTable() {
    return getParent();
  }
}
