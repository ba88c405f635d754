package com.intellij.sql.dataFlow;

import com.intellij.sql.dialects.SqlLanguageDialectEx;
import org.jetbrains.annotations.NotNull;

/** Builds the data-flow graph of a routine's statements, as the dialect reads them, for the editor's data-flow checks. */
public class DFABuildingVisitor {
  /**
   * Fixed per visitor; subclasses read the statements through this dialect.
   */
  protected final SqlLanguageDialectEx myDialect;

  public DFABuildingVisitor(@NotNull SqlLanguageDialectEx dialect) {
    myDialect = dialect;
  }
}
