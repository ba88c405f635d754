package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.sql.psi.SqlIdentifier;
import com.intellij.sql.psi.SqlVisitor;
import org.jetbrains.annotations.NotNull;

final class SqlIdentifierImpl extends SqlElementImpl implements SqlIdentifier {
  SqlIdentifierImpl(ASTNode node, SqlElementImpl parent) {
    super(node, parent);
  }

  @Override
  public void accept(@NotNull SqlVisitor visitor) {
    visitor.visitSqlIdentifier(this);
  }

  /** The text without its quotes ({@code "a""b"} is {@code a"b}, {@code `x`}, {@code [x]} and a string's {@code 'x'} are {@code x}). */
  @Override
  public @NotNull String getName() {
    String text = getText();
    // One character can't be an opening and a closing quote, so it is returned as written.
    if (text.length() < 2) return text;
    char first = text.charAt(0);
    char last = first == '[' ? ']' : first;
    // Text with no opening quote, or with no matching closing one, is returned unchanged.
    if ((first != '"' && first != '`' && first != '[' && first != '\'') || text.charAt(text.length() - 1) != last) return text;
    String inner = text.substring(1, text.length() - 1);
    // Brackets keep their inner text as it is; the other quotes halve each doubled quote.
    return first == '[' ? inner : inner.replace(String.valueOf(first) + first, String.valueOf(first));
  }
}
