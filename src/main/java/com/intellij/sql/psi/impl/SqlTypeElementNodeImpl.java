package com.intellij.sql.psi.impl;

import com.intellij.database.model.DataType;
import com.intellij.lang.ASTNode;
import com.intellij.sql.psi.SqlTypeElement;
import org.jetbrains.annotations.NotNull;

/** A type element of a parsed tree: the type that its tokens write; a type nested in it (Nullable(String)) is its child. */
final class SqlTypeElementNodeImpl extends SqlElementImpl implements SqlTypeElement {
  SqlTypeElementNodeImpl(ASTNode node, SqlElementImpl parent) {
    super(node, parent);
  }

  @Override
  public @NotNull DataType getDataType() {
    StringBuilder tokens = new StringBuilder();
    SqlTypeElementImpl.appendTokens(getNode(), tokens);
    return DataType.of(tokens.toString());
  }
}
