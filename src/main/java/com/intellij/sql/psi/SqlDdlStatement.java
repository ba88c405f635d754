package com.intellij.sql.psi;

/** A statement that changes the database's objects (CREATE, ALTER, DROP …), so the model must be read again. */
public interface SqlDdlStatement extends SqlStatement {
}
