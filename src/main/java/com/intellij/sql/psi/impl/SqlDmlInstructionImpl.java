package com.intellij.sql.psi.impl;

import com.intellij.psi.tree.IElementType;
import org.jetbrains.annotations.NotNull;

/** The instruction part of a DML statement (the UPDATE … SET … of an UPDATE), which holds what it changes. */
public class SqlDmlInstructionImpl extends SqlCompositeElementImpl {
  public SqlDmlInstructionImpl(@NotNull IElementType elementType) {
    super(elementType);
  }
}
