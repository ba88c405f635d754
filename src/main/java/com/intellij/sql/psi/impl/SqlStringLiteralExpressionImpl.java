package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.sql.psi.SqlStringLiteralExpression;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** A string literal: its value is its text without the quotes, a doubled quote read as one. */
public class SqlStringLiteralExpressionImpl extends SqlLiteralExpressionImpl implements SqlStringLiteralExpression {
  SqlStringLiteralExpressionImpl(ASTNode node, SqlElementImpl parent) {
    super(node, parent);
  }

  /** The text without its quotes; a dollar-quoted string ($$…$$, $tag$…$tag$) without its tags. */
  @Override
  public @Nullable String getValue() {
    String text = getText();
    // The tag is the index of the dollar that ends the opening tag: 1 for $$ and 4 for $ab$.
    int tag = text.startsWith("$") ? text.indexOf('$', 1) : -1;
    // The text must hold two whole tags and end with the opening one, so $ab$x$ab$ gives x and
    // $ab$x$ gives its quoted reading instead.
    if (tag > 0 && text.length() >= 2 * (tag + 1) && text.endsWith(text.substring(0, tag + 1))) {
      return text.substring(tag + 1, text.length() - tag - 1);
    }
    return unquote(text);
  }

  static @NotNull String unquote(@NotNull String text) {
    if (text.length() < 2) return text;
    char q = text.charAt(0);
    // Text not wrapped in matching single or double quotes comes back unchanged, as does text
    // shorter than 2 characters.
    if ((q != '\'' && q != '"') || text.charAt(text.length() - 1) != q) return text;
    return text.substring(1, text.length() - 1).replace(String.valueOf(q) + q, String.valueOf(q));
  }
}
