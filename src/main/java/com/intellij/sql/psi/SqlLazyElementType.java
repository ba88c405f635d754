package com.intellij.sql.psi;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.ILazyParseableElementType;
import com.intellij.sql.dialects.SqlLanguageDialect;
import org.jetbrains.annotations.NotNull;

/**
 * The type of a node that the first pass of a dialect's parser leaves unparsed (a CREATE TABLE's
 * element list): its text is parsed by the dialect's lazy rule of the type when its children are
 * first read, and what the rule leaves unread becomes an error among them.
 */
public class SqlLazyElementType extends ILazyParseableElementType {
  /**
   * Bound to generic SQL, not a dialect, so the dialect comes from the node's stored language or
   * from its file.
   */
  public SqlLazyElementType(@NotNull String debugName) {
    super(debugName, SqlLanguage.INSTANCE);
  }

  /**
   * Always parsed in this dialect, unless the node names its own language.
   */
  public SqlLazyElementType(@NotNull String debugName, SqlLanguageDialect dialect) {
    super(debugName, dialect);
  }

  @Override
  protected ASTNode doParseContents(@NotNull ASTNode chameleon, PsiElement psi) {
    // Gives null where the dialect has no parser or no lazy rule, so no children are parsed from
    // the text.
    return SqlLazyElementTypeImpl.doParseContent(chameleon, this);
  }
}
