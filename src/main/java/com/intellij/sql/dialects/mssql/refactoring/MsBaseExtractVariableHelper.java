package com.intellij.sql.dialects.mssql.refactoring;

import com.intellij.sql.refactoring.SqlExtractVariableHelper;

/** How a T-SQL variable is declared for an extracted expression (DECLARE @name type). */
public class MsBaseExtractVariableHelper implements SqlExtractVariableHelper {
  /** SQL Server's. */
  public static final MsBaseExtractVariableHelper MS_INSTANCE = new MsBaseExtractVariableHelper();

  /**
   * Protected so that dialect subclasses can extend it; other code uses the shared MS_INSTANCE.
   */
  protected MsBaseExtractVariableHelper() {
  }
}
