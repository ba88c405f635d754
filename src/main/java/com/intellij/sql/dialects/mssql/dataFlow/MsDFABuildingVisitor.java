/*
 * Builds T-SQL data-flow graphs by handing the SQL Server dialect to the shared visitor, adding no
 * behaviour of its own.
 */
package com.intellij.sql.dialects.mssql.dataFlow;

import com.intellij.sql.dataFlow.DFABuildingVisitor;
import com.intellij.sql.dialects.SqlLanguageDialectEx;
import org.jetbrains.annotations.NotNull;

/** Builds the data-flow graph of T-SQL code. */
public class MsDFABuildingVisitor extends DFABuildingVisitor {
  public MsDFABuildingVisitor(@NotNull SqlLanguageDialectEx dialect) {
    super(dialect);
  }
}
