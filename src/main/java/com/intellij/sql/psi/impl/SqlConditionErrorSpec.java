package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import org.jetbrains.annotations.NotNull;

/** The condition a handler or a RAISE names: a reference to an exception (WHEN e THEN, RAISE e). */
public class SqlConditionErrorSpec extends SqlReferenceExpressionImpl {
  /**
   * Adds nothing to a reference expression; only the node type sets it apart.
   */
  public SqlConditionErrorSpec(@NotNull ASTNode node) {
    super(node);
  }
}
