package com.intellij.sql.psi;

/** An interval literal: INTERVAL with its quantity and unit. */
public interface SqlIntervalLiteralExpression extends SqlExpression {
}
