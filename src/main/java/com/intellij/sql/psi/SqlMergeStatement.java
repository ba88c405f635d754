package com.intellij.sql.psi;

/** A MERGE statement. */
public interface SqlMergeStatement extends SqlStatement {
}
