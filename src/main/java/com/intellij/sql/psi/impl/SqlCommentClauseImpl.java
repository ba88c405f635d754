package com.intellij.sql.psi.impl;

import com.intellij.sql.psi.SqlElement;
import com.intellij.lang.ASTNode;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import org.jetbrains.annotations.Nullable;

/** A COMMENT clause of a definition: the comment is its string literal. */
public class SqlCommentClauseImpl extends SqlElementImpl {
  SqlCommentClauseImpl(ASTNode node, SqlElementImpl parent) {
    super(node, parent);
  }

  /** The text of the clause's string, unquoted; null when it has none. */
  public @Nullable String getComment() {
    for (SqlElement c : getChildElements()) {
      // Takes the first string literal child and unquotes its text before returning it.
      if (c.getNode().getElementType() == SqlCompositeElementTypes.SQL_STRING_LITERAL) return SqlStringLiteralExpressionImpl.unquote(c.getText());
    }
    return null;
  }
}
