package com.intellij.sql.psi;

/** A DELETE statement. */
public interface SqlDeleteStatement extends SqlStatement {
}
