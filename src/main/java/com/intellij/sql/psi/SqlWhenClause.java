package com.intellij.sql.psi;

import org.jetbrains.annotations.Nullable;

/** A WHEN clause: the condition of a trigger, a case branch. */
public interface SqlWhenClause extends SqlClause {
  /**
   * The condition after WHEN; null where the clause holds none.
   */
  @Nullable SqlExpression getExpression();
}
