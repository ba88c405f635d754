package com.intellij.sql.psi;

/** An operator before one operand, e.g. {@code NOT a}, {@code -a}. */
public interface SqlUnaryExpression extends SqlOperatorExpression {
}
