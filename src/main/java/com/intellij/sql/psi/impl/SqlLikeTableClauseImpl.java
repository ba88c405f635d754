package com.intellij.sql.psi.impl;

import com.intellij.psi.tree.IElementType;
import org.jetbrains.annotations.NotNull;

/** A table's LIKE (or INHERITS) clause: the table referred to. */
public class SqlLikeTableClauseImpl extends SqlClauseImpl {
  public SqlLikeTableClauseImpl(@NotNull IElementType type) {
    super(type);
  }
}
