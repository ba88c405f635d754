package com.intellij.sql.psi;

/** An expression that gives rows: a query, a VALUES list, a table function's call. */
public interface SqlResultSetExpression extends SqlExpression {
}
