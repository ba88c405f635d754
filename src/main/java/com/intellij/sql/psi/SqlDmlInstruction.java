package com.intellij.sql.psi;

/** The change that a DML statement makes, with its clauses. */
public interface SqlDmlInstruction extends SqlElement {
}
