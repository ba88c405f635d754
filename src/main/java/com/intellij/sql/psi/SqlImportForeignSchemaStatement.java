package com.intellij.sql.psi;

/** {@code IMPORT FOREIGN SCHEMA}: creates foreign tables for a remote schema's tables. */
public interface SqlImportForeignSchemaStatement extends SqlStatement {
}
