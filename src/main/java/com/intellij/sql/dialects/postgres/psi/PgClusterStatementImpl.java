package com.intellij.sql.dialects.postgres.psi;

import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.impl.SqlStatementImpl;
import org.jetbrains.annotations.NotNull;

/** CLUSTER: the table reclustered by its index. */
public class PgClusterStatementImpl extends SqlStatementImpl {
  /**
   * Built from its element type alone; behaviour comes from SqlStatementImpl.
   */
  public PgClusterStatementImpl(@NotNull IElementType type) {
    super(type);
  }
}
