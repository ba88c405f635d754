package com.intellij.sql.psi.impl;

import com.intellij.database.model.ArgumentDirection;
import com.intellij.database.model.DasArgument;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ObjectKind;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.sql.psi.SqlKeywordTokenType;
import com.intellij.sql.psi.SqlParameterDefinition;
import com.intellij.sql.psi.SqlTypeElement;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** A parameter of CREATE FUNCTION / PROCEDURE: [IN | OUT | INOUT] name type, or name [IN] [OUT] type. */
public class SqlParameterDefinitionImpl extends SqlDefinitionImpl implements SqlParameterDefinition, DasArgument {
  SqlParameterDefinitionImpl(ASTNode node, SqlElementImpl parent) {
    super(node, parent, ObjectKind.ARGUMENT);
  }

  /** A parameter that a dialect's element factory makes of its node. */
  public SqlParameterDefinitionImpl(@NotNull ASTNode node) {
    super(node, ObjectKind.ARGUMENT);
  }

  /** By the IN, OUT, INOUT words before the type: first (OUT name type) or after the name (name IN OUT type). */
  @Override
  public @NotNull ArgumentDirection getArgumentDirection() {
    String word = "";
    // The scan stops at the type element, so words inside or after the type are never read as a
    // direction.
    for (PsiElement c = getFirstChild(); c != null && !(c instanceof SqlTypeElement); c = c.getNextSibling()) {
      // Matching words are joined in order, so "name IN OUT type" gives "INOUT", the same as the
      // single word INOUT.
      if (c.getNode().getElementType() instanceof SqlKeywordTokenType && c.getText().toUpperCase().matches("IN|OUT|INOUT")) word += c.getText();
    }
    // A parameter with no direction word, or with any other joined text, counts as IN.
    return "OUT".equalsIgnoreCase(word) ? ArgumentDirection.OUT : "INOUT".equalsIgnoreCase(word) ? ArgumentDirection.INOUT : ArgumentDirection.IN;
  }

  @Override
  public @NotNull DataType getDataType() {
    SqlTypeElement type = PsiTreeUtil.getChildOfType(this, SqlTypeElement.class);
    return type == null ? DataType.UNKNOWN : type.getDataType();
  }

  @Override
  public @Nullable String getDefault() {
    // A parameter's default is not read from its source.
    return null;
  }

  @Override
  public boolean isNotNull() {
    // NOT NULL is not read from the source, so every parameter reports itself as nullable.
    return false;
  }

  /** 1 for the first parameter of the list, and so on. */
  @Override
  public short getPosition() {
    short position = 0;
    // Parameter siblings are counted up to and including this one, so the second parameter of (a
    // INT, b INT) gives 2. A parameter without a parent gives 0.
    for (PsiElement c = getParent() == null ? null : getParent().getFirstChild(); c != null; c = c.getNextSibling()) {
      if (c instanceof SqlParameterDefinitionImpl) position++;
      if (c == this) break;
    }
    return position;
  }
}
