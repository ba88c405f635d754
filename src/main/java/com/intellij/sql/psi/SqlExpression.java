package com.intellij.sql.psi;

/** An expression: a value that a statement computes. */
public interface SqlExpression extends SqlElement {
}
