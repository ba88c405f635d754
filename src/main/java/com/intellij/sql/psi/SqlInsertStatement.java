package com.intellij.sql.psi;

/** A INSERT statement. */
public interface SqlInsertStatement extends SqlStatement {
}
