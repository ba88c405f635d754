package com.intellij.sql.psi;

/** The definition of a table: a CREATE TABLE statement's table. */
public interface SqlTableDefinition extends SqlElement {
}
