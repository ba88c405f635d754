package com.intellij.sql.psi;

/** A statement that changes rows: INSERT, UPDATE, DELETE, MERGE; its instruction holds the change. */
public interface SqlDmlStatement extends SqlStatement {
}
