package com.intellij.sql.psi;

/** A CALL (EXEC) statement: the call of a procedure. */
public interface SqlCallStatement extends SqlStatement {
}
