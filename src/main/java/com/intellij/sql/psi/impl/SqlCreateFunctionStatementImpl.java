package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;

/** CREATE FUNCTION: the routine named by its reference; its clauses (arguments, body, language …) are its children. */
public class SqlCreateFunctionStatementImpl extends SqlCreateProcedureStatementImpl {
  /**
   * The routine kind comes from the node type containing FUNCTION, not from this class.
   */
  SqlCreateFunctionStatementImpl(ASTNode node, SqlElementImpl parent) {
    super(node, parent);
  }
}
