package com.intellij.sql.psi.impl;

import com.intellij.database.model.DataType;
import com.intellij.lang.ASTNode;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.SqlTypeElement;
import org.jetbrains.annotations.NotNull;

/** A type element of a parsed tree: the type that its tokens write; a type nested in it (Nullable(String)) is its child. */
public class SqlTypeElementImpl extends SqlCompositeElementImpl implements SqlTypeElement {
  SqlTypeElementImpl(ASTNode node, SqlElementImpl parent) {
    super(node, parent);
  }

  /** A type element that a dialect's element factory makes of its node's type. */
  public SqlTypeElementImpl(@NotNull IElementType elementType) {
    super(elementType);
  }

  @Override
  public @NotNull DataType getDataType() {
    StringBuilder tokens = new StringBuilder();
    SqlTypeElementTextImpl.appendTokens(getNode(), tokens);
    // The type is recomputed on every call from the tokens of the whole node, so a nested type
    // such as Nullable(String) is included.
    return DataType.of(tokens.toString());
  }
}
