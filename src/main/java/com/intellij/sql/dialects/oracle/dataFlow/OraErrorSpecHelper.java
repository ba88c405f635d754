package com.intellij.sql.dialects.oracle.dataFlow;

import com.intellij.sql.dataFlow.SqlErrorSpecHelper;

/** How PL/SQL's exception handlers name the conditions they catch. */
public final class OraErrorSpecHelper implements SqlErrorSpecHelper {
  /**
   * The one instance; the private constructor keeps it the only one.
   */
  public static final OraErrorSpecHelper INSTANCE = new OraErrorSpecHelper();

  private OraErrorSpecHelper() {
  }
}
