package com.intellij.sql.dialects.mysql.refactoring;

import com.intellij.sql.dialects.SqlLanguageDialectEx;
import com.intellij.sql.refactoring.SqlExtractVariableHelper;
import org.jetbrains.annotations.NotNull;

/** How a MySQL variable is declared for an extracted expression. */
public class MysqlExtractVariableHelper implements SqlExtractVariableHelper {
  /**
   * Set once from the constructor and not null by its annotation; subclasses may read it.
   */
  protected final SqlLanguageDialectEx myDialect;

  public MysqlExtractVariableHelper(@NotNull SqlLanguageDialectEx dialect) {
    myDialect = dialect;
  }
}
