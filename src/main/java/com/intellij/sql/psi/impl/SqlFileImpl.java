package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.Language;
import com.intellij.sql.psi.SqlFile;
import org.jetbrains.annotations.NotNull;

/** A parsed SQL text: the root element, whose node holds the whole text. */
public class SqlFileImpl extends SqlElementImpl implements SqlFile {
  public SqlFileImpl(@NotNull ASTNode root, @NotNull Language language) {
    super(root, language);
  }

  @Override
  public @NotNull ASTNode getNode() {
    return java.util.Objects.requireNonNull(super.getNode());
  }
}
