package com.intellij.sql.psi.impl;

import com.intellij.psi.tree.IElementType;
import org.jetbrains.annotations.NotNull;

/** A statement that names definitions it changes rather than defining one (RENAME a TO b). */
public class SqlDefinitionHolderStatementImpl extends SqlStatementImpl {
  /**
   * A dialect's element factory makes it from its node type alone.
   */
  public SqlDefinitionHolderStatementImpl(@NotNull IElementType elementType) {
    super(elementType);
  }
}
