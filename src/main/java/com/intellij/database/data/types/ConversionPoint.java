package com.intellij.database.data.types;

import org.jetbrains.annotations.NotNull;

/**
 * How values of a column type are read, shown and written back: the Java form they take. Types of
 * several DBMSs that share a point convert alike; each point is of one logical type.
 */
public enum ConversionPoint {
  /**
   * Domain compatibility and the widest-domain fallback compare these logical types, so moving a
   * point to another logical type changes which domains convert.
   */
  UNKNOWN(LogicalType.UNKNOWN),
  BOOLEAN(LogicalType.BOOLEAN),
  NUMBER(LogicalType.NUMERIC),
  UNSIGNED_NUMBER(LogicalType.NUMERIC),
  SERIAL_NUMBER(LogicalType.NUMERIC),
  BIG_DECIMAL(LogicalType.NUMERIC),
  MONEY(LogicalType.NUMERIC),
  SINGLE_PRECISION(LogicalType.NUMERIC),
  DOUBLE_PRECISION(LogicalType.NUMERIC),
  CHAR(LogicalType.TEXT),
  NCHAR(LogicalType.TEXT),
  VARCHAR(LogicalType.TEXT),
  NVARCHAR(LogicalType.TEXT),
  TEXT(LogicalType.TEXT),
  NTEXT(LogicalType.TEXT),
  CLOB(LogicalType.TEXT),
  TEXT_GRAPHIC(LogicalType.TEXT),
  TEXT_ID(LogicalType.TEXT),
  BLOB_TEXT(LogicalType.TEXT),
  XML(LogicalType.TEXT),
  TSVECTOR(LogicalType.TEXT),
  /**
   * BINARY_STRING counts as TEXT, not BINARY.
   */
  BINARY_STRING(LogicalType.TEXT),
  BINARY(LogicalType.BINARY),
  VARBINARY(LogicalType.BINARY),
  BLOB(LogicalType.BINARY),
  GRAPHIC(LogicalType.BINARY),
  BINARY_ID(LogicalType.BINARY),
  DATE(LogicalType.DATE),
  TIME(LogicalType.TIME),
  TIME_WITH_TIMEZONE(LogicalType.TIME_WITH_TIMEZONE),
  TIMESTAMP(LogicalType.TIMESTAMP),
  TIMESTAMP_WITH_TIMEZONE(LogicalType.TIMESTAMP_WITH_TIMEZONE),
  INTERVAL(LogicalType.INTERVAL),
  UUID(LogicalType.UUID),
  /**
   * POINT and GEOMETRY share the logical type GEOMETRY, so their domains are compatible with each
   * other.
   */
  POINT(LogicalType.GEOMETRY),
  GEOMETRY(LogicalType.GEOMETRY);

  private final LogicalType myLogicalType;

  ConversionPoint(@NotNull LogicalType logicalType) {
    myLogicalType = logicalType;
  }

  public @NotNull LogicalType getLogicalType() {
    return myLogicalType;
  }
}
