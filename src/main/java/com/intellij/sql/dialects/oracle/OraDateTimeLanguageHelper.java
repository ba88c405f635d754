package com.intellij.sql.dialects.oracle;

import com.intellij.sql.dialects.dateTime.SqlDateTimeLanguageHelper;

/** How Oracle writes date and time formats. */
public final class OraDateTimeLanguageHelper implements SqlDateTimeLanguageHelper {
  public static final OraDateTimeLanguageHelper INSTANCE = new OraDateTimeLanguageHelper();

  /**
   * Private, so INSTANCE stays the only instance; the helper keeps no state.
   */
  private OraDateTimeLanguageHelper() {
  }
}
