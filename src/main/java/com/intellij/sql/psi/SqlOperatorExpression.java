package com.intellij.sql.psi;

/** An expression of operands joined by an operator: its operator tokens stand among its children. */
public interface SqlOperatorExpression extends SqlExpression {
}
