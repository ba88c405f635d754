package com.intellij.sql.dialects.vertica.psi;

import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.impl.SqlCreateStatementImpl;
import org.jetbrains.annotations.NotNull;

/** Vertica's CREATE PROJECTION: the projection named by its first reference. */
public class VertCreateProjectionStatement extends SqlCreateStatementImpl {
  /**
   * The node type comes from the parser; this element keeps nothing beyond what
   * SqlCreateStatementImpl keeps.
   */
  public VertCreateProjectionStatement(@NotNull IElementType type) {
    super(type);
  }
}
