package com.intellij.sql.psi;

/** An EXPLAIN statement: the plan of the statement it holds. */
public interface SqlExplainStatement extends SqlStatement {
}
