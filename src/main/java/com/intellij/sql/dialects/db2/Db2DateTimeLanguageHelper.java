package com.intellij.sql.dialects.db2;

import com.intellij.sql.dialects.dateTime.SqlDateTimeLanguageHelper;

/** How DB2 writes date and time formats. */
public final class Db2DateTimeLanguageHelper implements SqlDateTimeLanguageHelper {
  /**
   * The one shared instance. The private constructor keeps others from being made.
   */
  public static final Db2DateTimeLanguageHelper INSTANCE = new Db2DateTimeLanguageHelper();

  private Db2DateTimeLanguageHelper() {
  }
}
