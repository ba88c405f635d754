/*
 * Parses the contents of dollar-quoted PostgreSQL code blocks through the shared lazy element
 * parser, using this element type for the chameleon node.
 */
package com.intellij.sql.dialects.postgres.psi;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.dialects.base.psi.SqlCodeBlockElementTypeImpl;
import com.intellij.sql.dialects.postgres.PgGeneratedParserUtil;
import com.intellij.sql.psi.SqlLazyElementTypeImpl;

import org.jetbrains.annotations.NotNull;

public class PgLazyCodeBlockElementType extends SqlCodeBlockElementTypeImpl.DollarQuoted {
  public PgLazyCodeBlockElementType(@NotNull String debugName, @NotNull SqlLanguageDialect language) {
    super(debugName, language);
  }

  @Override
  protected ASTNode doParseContents(@NotNull ASTNode chameleon, @NotNull PsiElement parentPsi) {
    // Called for its effect on the chameleon's PSI before the contents are parsed; its return
    // value is not used.
    PgGeneratedParserUtil.getLazyDialect(chameleon.getPsi());
    return SqlLazyElementTypeImpl.doParseContent(chameleon, this);
  }
}
