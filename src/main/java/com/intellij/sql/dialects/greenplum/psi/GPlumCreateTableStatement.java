package com.intellij.sql.dialects.greenplum.psi;

import com.intellij.lang.ASTNode;
import com.intellij.sql.psi.impl.SqlCreateTableStatementImpl;
import org.jetbrains.annotations.NotNull;

/** Greenplum's CREATE [EXTERNAL | FOREIGN] TABLE: the table, with its clauses (DISTRIBUTED, LOCATION, FORMAT …) as its children. */
public class GPlumCreateTableStatement extends SqlCreateTableStatementImpl {
  /**
   * Has no members of its own; the Greenplum clauses are reached as child nodes, not through
   * accessors here.
   */
  public GPlumCreateTableStatement(@NotNull ASTNode node) {
    super(node);
  }
}
