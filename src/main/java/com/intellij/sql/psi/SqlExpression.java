package com.intellij.sql.psi;

/** An expression: a value that a statement computes. */
public interface SqlExpression extends SqlElement, SqlDasTypeAwareElement {
  /** The name the expression gives (a reference's), or null where it gives none. */
  default @org.jetbrains.annotations.Nullable String getName() {
    // Overridden by expressions that carry a name; all others give none.
    return null;
  }

  /** The type of the expression's value; UNKNOWN where the code doesn't tell it. */
  default @org.jetbrains.annotations.NotNull SqlType getSqlType() {
    // Never null; UNKNOWN stands for a type the code doesn't tell.
    return SqlType.UNKNOWN;
  }
}
