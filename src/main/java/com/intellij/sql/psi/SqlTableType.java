package com.intellij.sql.psi;

/** The type of a row set: the columns a table, a query or a table function gives. */
public interface SqlTableType extends SqlType {
}
