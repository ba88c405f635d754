package com.intellij.sql.dialects.sybase.refactoring;

import com.intellij.sql.dialects.mssql.refactoring.MsBaseExtractVariableHelper;

/** How a Sybase variable is declared for an extracted expression: as T-SQL's. */
public final class AseExtractVariableHelper extends MsBaseExtractVariableHelper {
  /**
   * Adds nothing to MsBaseExtractVariableHelper. INSTANCE is the only instance.
   */
  public static final AseExtractVariableHelper INSTANCE = new AseExtractVariableHelper();

  private AseExtractVariableHelper() {
  }
}
