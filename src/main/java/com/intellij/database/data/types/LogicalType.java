package com.intellij.database.data.types;

/** What kind of value a column holds, whatever the DBMS calls its type. */
public enum LogicalType {
  /**
   * Each ConversionPoint belongs to exactly one of these, and compatibility requires both domains
   * to share one.
   */
  UNKNOWN,
  BOOLEAN,
  NUMERIC,
  TEXT,
  BINARY,
  DATE,
  TIME,
  TIME_WITH_TIMEZONE,
  TIMESTAMP,
  TIMESTAMP_WITH_TIMEZONE,
  INTERVAL,
  UUID,
  GEOMETRY
}
