package com.intellij.sql.psi;

/** A UPDATE statement. */
public interface SqlUpdateStatement extends SqlStatement {
}
