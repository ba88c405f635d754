package com.intellij.database.dialects.cassandra.model.defaults;

/** The options of a Cassandra keyspace (CREATE KEYSPACE ... WITH ...). */
public enum CassSchemaPropertyKind {
  /**
   * Keys of the keyspace's option map.
   */
  REPLICATION,
  DURABLE_WRITES
}
