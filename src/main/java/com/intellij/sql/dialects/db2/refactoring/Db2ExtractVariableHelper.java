package com.intellij.sql.dialects.db2.refactoring;

import com.intellij.sql.dialects.SqlLanguageDialectEx;
import com.intellij.sql.refactoring.SqlExtractVariableHelper;
import org.jetbrains.annotations.NotNull;

/** How a DB2 variable is declared for an extracted expression. */
public class Db2ExtractVariableHelper implements SqlExtractVariableHelper {
  /**
   * The dialect given to the constructor, marked not null; it is protected, so subclasses read it
   * too.
   */
  protected final SqlLanguageDialectEx myDialect;

  public Db2ExtractVariableHelper(@NotNull SqlLanguageDialectEx dialect) {
    myDialect = dialect;
  }
}
