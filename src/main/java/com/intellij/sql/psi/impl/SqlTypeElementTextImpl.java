package com.intellij.sql.psi.impl;

import com.intellij.database.model.DataType;
import com.intellij.lang.ASTNode;
import com.intellij.lang.Language;
import com.intellij.psi.PsiElement;
import com.intellij.sql.psi.SqlTokens;
import com.intellij.sql.psi.SqlTypeElement;
import org.jetbrains.annotations.NotNull;

/** A type element: the tokens of a parsed tree that write the type. */
final class SqlTypeElementTextImpl implements SqlTypeElement {
  /**
   * The type text as it stands in the tree, white space and comments kept; only its length and
   * text are reported from it.
   */
  private final String myText;
  /**
   * The normalized tokens from appendTokens, which the data type is read from.
   */
  private final String myType;
  private final Language myLanguage;

  /** The type that {@code tokens} write (words, sizes); {@code text} is where the tree has them. */
  SqlTypeElementTextImpl(@NotNull String text, @NotNull String tokens, Language language) {
    myText = text;
    myType = tokens;
    myLanguage = language;
  }

  @Override
  public PsiElement getParent() {
    // The element stands outside any tree, so it has no parent.
    return null;
  }

  @Override
  public Language getLanguage() {
    return myLanguage;
  }

  @Override
  public int getTextLength() {
    return myText.length();
  }

  @Override
  public @NotNull String getText() {
    return myText;
  }

  @Override
  public @NotNull DataType getDataType() {
    // Read from the normalized tokens, so "varchar ( 10 )" and "varchar(10)" give the same data
    // type.
    return DataType.of(myType);
  }

  /** The tokens of {@code node} without white space and comments: one space between words, none around {@code ( , )} and {@code [ ]}. */
  static void appendTokens(ASTNode node, StringBuilder sb) {
    if (node.getFirstChildNode() == null) {
      // Only leaves add text; white space and comments are dropped so layout in the source doesn't
      // change the type.
      if (SqlTokens.WS_TOKENS.contains(node.getElementType()) || SqlTokens.COMMENT_TOKENS.contains(node.getElementType())) return;
      String text = node.getText();
      if (text.isEmpty()) return;
      // An empty builder counts as if after "(", so the first token gets no leading space.
      char last = sb.length() == 0 ? '(' : sb.charAt(sb.length() - 1);
      // Example: leaves "numeric", "(", "10", ",", "2", ")" give "numeric(10,2)"; "double",
      // "precision" give "double precision".
      if (last != '(' && last != ',' && last != '[' && !"(),[]".contains(text)) sb.append(' ');
      sb.append(text);
      return;
    }
    // Children are visited in tree order, so tokens are appended in source order.
    for (ASTNode child = node.getFirstChildNode(); child != null; child = child.getTreeNext()) {
      appendTokens(child, sb);
    }
  }
}
