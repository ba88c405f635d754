package com.intellij.sql.dialects.mysql;

import com.intellij.sql.dialects.dateTime.SqlDateTimeLanguageHelper;

/** How MySQL writes date and time formats (DATE_FORMAT's %Y-%m-%d …). */
public final class MysqlDateTimeLanguageHelper implements SqlDateTimeLanguageHelper {
  public static final MysqlDateTimeLanguageHelper INSTANCE = new MysqlDateTimeLanguageHelper();

  /**
   * Private, so INSTANCE is the only instance; the class keeps no state to share.
   */
  private MysqlDateTimeLanguageHelper() {
  }
}
