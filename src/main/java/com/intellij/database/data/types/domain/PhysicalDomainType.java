package com.intellij.database.data.types.domain;

/** How a domain's values are stored by the grid. */
public enum PhysicalDomainType {
  /**
   * The storage of a type that is known only by its name.
   */
  UNKNOWN,
  BOOLEAN,
  NUMBER,
  TEXT,
  BINARY,
  DATE,
  TIME,
  TIMESTAMP
}
