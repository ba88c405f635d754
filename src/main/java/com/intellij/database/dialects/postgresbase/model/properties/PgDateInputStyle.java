package com.intellij.database.dialects.postgresbase.model.properties;

/** The order of day, month and year that the server reads in dates (DateStyle). */
public enum PgDateInputStyle {
  /**
   * DMY reads 01/02/2003 as the first of February; MDY reads it as January 2nd.
   */
  MDY,
  DMY,
  YMD
}
