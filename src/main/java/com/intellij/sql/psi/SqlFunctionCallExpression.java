package com.intellij.sql.psi;

import org.jetbrains.annotations.Nullable;

/** A function call: the function's reference and its argument list. */
public interface SqlFunctionCallExpression extends SqlExpression {
  /** The reference that names the function. */
  @Nullable SqlReferenceExpression getNameElement();

  /** The arguments in their parentheses, or null for a call written without them. */
  @Nullable SqlExpressionList getParameterList();

  /** Whether the function takes its arguments by name only. */
  boolean getRequireNamedArguments();

  /** Whether the function takes its arguments by position only. */
  boolean getRequirePositionalArguments();

  /** The expression that names what is called: the function's reference. */
  default @Nullable SqlExpression getCallableExpression() {
    // Null whenever getNameElement is null.
    return getNameElement();
  }
}
