package com.intellij.database.model.properties;

/** What a routine's body does with SQL data, as its SQL DATA ACCESS characteristic says. */
public enum RoutineSqlAccess {
  /**
   * Constant names match the SQL words with spaces turned into underscores, which is what getSql
   * relies on.
   */
  NO_SQL,
  CONTAINS_SQL,
  READS_SQL_DATA,
  MODIFIES_SQL_DATA;

  /** The characteristic as SQL writes it: {@code READS SQL DATA}, {@code NO SQL} … */
  public String getSql() {
    // For example, MODIFIES_SQL_DATA gives "MODIFIES SQL DATA".
    return name().replace('_', ' ');
  }
}
