package com.intellij.sql.psi;

/** A query: its select clause and the clauses that follow it. */
public interface SqlQueryExpression extends SqlExpression {
}
