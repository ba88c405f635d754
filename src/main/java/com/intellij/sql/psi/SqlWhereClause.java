package com.intellij.sql.psi;

/** {@code WHERE} with its condition. */
public interface SqlWhereClause extends SqlElement {
}
