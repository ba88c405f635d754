package com.intellij.sql.psi;

/** {@code HAVING} with its condition. */
public interface SqlHavingClause extends SqlElement {
}
