package com.intellij.sql.psi;

/** A CREATE TABLE statement: the table, its column definitions and table constraints. */
public interface SqlCreateTableStatement extends SqlCreateStatement {
}
