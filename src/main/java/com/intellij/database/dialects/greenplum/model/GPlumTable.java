/*
 * Declares what a Greenplum table adds to the shared Postgres–Greenplum table: a
 * random-distribution flag and a non-null list of integer distribution keys, each paired with a
 * meta property id. It also overrides getSchema to narrow its result to GPlumSchema.
 */
package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseTable;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

/** A Greenplum table: a local, an external or a foreign one. */
public interface GPlumTable extends PgGPlumBaseTable, BasicModIdentifiedElement {
  BasicMetaPropertyId<Boolean> DISTRIBUTED_RANDOMLY = BasicMetaPropertyId.create("DistributedRandomly");
  BasicMetaPropertyId<List<Integer>> DISTRIBUTION_KEYS = BasicMetaPropertyId.create("DistributionKeys");
  boolean isDistributedRandomly();
  void setDistributedRandomly(boolean distributedRandomly);
  @NotNull List<Integer> getDistributionKeys();
  void setDistributionKeys(List<Integer> distributionKeys);
  @Override
  @Nullable GPlumSchema getSchema();
}
