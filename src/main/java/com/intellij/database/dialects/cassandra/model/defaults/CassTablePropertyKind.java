package com.intellij.database.dialects.cassandra.model.defaults;

/** The options of a Cassandra table or materialized view (CREATE TABLE ... WITH ...). */
public enum CassTablePropertyKind {
  /**
   * Keys of the table or view option map, listed in alphabetical order.
   */
  ADDITIONAL_WRITE_POLICY,
  BLOOM_FILTER_FP_CHANCE,
  CACHING,
  CDC,
  COMPACTION,
  COMPRESSION,
  CRC_CHECK_CHANCE,
  DCLOCAL_READ_REPAIR_CHANCE,
  DEFAULT_TIME_TO_LIVE,
  GC_GRACE_SECONDS,
  MAX_INDEX_INTERVAL,
  MEMTABLE_FLUSH_PERIOD_IN_MS,
  MIN_INDEX_INTERVAL,
  READ_REPAIR_CHANCE,
  SPECULATIVE_RETRY
}
