package com.intellij.sql.dialects.mssql.refactoring;

import com.intellij.sql.refactoring.extractFunction.SqlExtractFunctionHelper;

/** How an extracted SQL Server function is written. */
public final class MsExtractFunctionHelper implements SqlExtractFunctionHelper {
  public static final MsExtractFunctionHelper INSTANCE = new MsExtractFunctionHelper();

  /**
   * Private, so INSTANCE is the only instance and all callers share it.
   */
  private MsExtractFunctionHelper() {
  }
}
