package com.intellij.sql.psi;

import org.jetbrains.annotations.NotNull;

import java.util.List;

/** A parenthesized list of expressions, e.g. a function call's arguments. */
public interface SqlExpressionList extends SqlElement {
  /**
   * Not null, so a list without expressions gives an empty list.
   */
  @NotNull List<SqlExpression> getExpressionList();
}
