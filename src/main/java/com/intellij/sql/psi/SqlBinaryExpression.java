package com.intellij.sql.psi;

/** An operator between two operands, e.g. {@code a + b}, {@code x IN (1, 2)}. */
public interface SqlBinaryExpression extends SqlOperatorExpression {
}
